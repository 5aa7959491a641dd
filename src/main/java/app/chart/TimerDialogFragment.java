/*
 * Shows a dialog with a slider for choosing the timer length in minutes. The initial value comes
 * from shared preferences, or from the integer resource default if none is stored. A new value is
 * saved only when OK is pressed, and Cancel leaves the stored value unchanged. The slider position
 * equals minutes divided by 60. The stored minutes are therefore divided by 60 when shown, and the
 * position is multiplied by 60 when saved.
 */
package app.chart;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zennemex.meditaidefree.FluidSlider;
import com.zennemex.meditaidefree.R;

public class TimerDialogFragment extends DialogFragment {

    public int minutes;
    public int savedMinutes;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null parent, so its root layout parameters are not
        // applied; the dialog hosts it through setView.
        View view = inflater.inflate(R.layout.alertdlg_slider, null);

        final FluidSlider slider = view.findViewById(R.id.fluidSlider);

        SharedPreferences preferences = getActivity().getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        int defaultValue = getResources().getInteger(R.integer.TIMER_DEFAULT);
        savedMinutes = preferences.getInt(getString(R.string.TIMER_VALUE), defaultValue);

        // Example: a saved value of 15 minutes sets position 0.25.
        slider.setPosition(savedMinutes/60f);

        TextView textView = view.findViewById(R.id.textView);
        textView.setText(R.string.minutes);
        textView.setVisibility(View.VISIBLE);

        builder.setTitle(R.string.timer_dlg_title)
                // Add action buttons
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // minutes is computed only when OK is pressed. The cast truncates toward
                        // zero, so position 0.499 gives 29.94, which is stored as 29.
                        minutes = (int) (slider.getPosition()*60f);
                        SharedPreferences preferences = getActivity().getSharedPreferences(
                                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt(getString(R.string.TIMER_VALUE), minutes);
                        // commit blocks until the new timer length is written, so a later read
                        // sees it.
                        editor.commit();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setView(view);
        // Create the AlertDialog object and return it
        return builder.create();

    }
}
