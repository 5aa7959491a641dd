/*
 * Dialog button handler that shows a short toast and then, where the platform supports it, opens
 * the system screen for granting Do Not Disturb access. The toast appears on every version.
 */
package app.chart;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.zennemex.meditaidefree.ForegroundActivity;
import com.zennemex.meditaidefree.R;

public class DndSettingsClickListener implements DialogInterface.OnClickListener {

    public final ForegroundActivity activity;

    public DndSettingsClickListener(ForegroundActivity activity){
        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Toast.makeText(activity, activity.getString(R.string.DNDChangeMsg), Toast.LENGTH_SHORT).show();
        // Open the Do Not Disturb access settings where supported
        Log.d("Zennemex", "showDNDSettingsScreen: ");
        // The notification policy access settings screen exists only from API level M, so on older
        // versions the toast is the only effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.startActivity(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"));
        }
    }
}
