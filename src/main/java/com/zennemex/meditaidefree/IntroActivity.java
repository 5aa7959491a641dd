package com.zennemex.meditaidefree;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown on a first launch. Going on marks the intro as seen ("first" in the preference file) and
 * leads back to the main screen.
 */
public class IntroActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        findViewById(R.id.btnIntroDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getSharedPreferences(
                        getString(R.string.preference_file_key), MODE_PRIVATE).edit();
                editor.putBoolean("first", true);
                editor.commit();

                startActivity(new Intent(IntroActivity.this, ForegroundActivity.class));
                finish();
            }
        });
    }
}
