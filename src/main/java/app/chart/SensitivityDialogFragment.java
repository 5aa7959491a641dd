/*
 * Shows a single-choice list of detection sensitivity levels. The list preselects the value stored
 * in shared preferences, or the integer resource default if none is stored. The sensitivity field
 * holds the pending choice: it starts from the saved value, changes on each tap in the list, and
 * is written only when OK is pressed. Cancel leaves the stored value as it was. onAttach requires
 * the host context to implement SensitivityListener, which declares no methods.
 */
package app.chart;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.zennemex.meditaidefree.R;

public class SensitivityDialogFragment extends DialogFragment {


    /**
     * Index of the list item currently selected; this is the value the OK handler stores.
     */
    public int sensitivity;
    /**
     * Value read from preferences when the dialog was built; it is not changed afterwards.
     */
    public int savedSensitivity;
    /* The activity that creates an instance of this dialog fragment must
     * implement this interface. */
    public interface SensitivityListener {

    }

    public SensitivityListener listener;


    @Override
    public void onAttach(Context context) {
        Log.i("alex", "DialogFragment onAttach");
        super.onAttach(context);
        // Verify that the host activity implements the callback interface
        try {
            listener = (SensitivityListener) context;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException("Activity must implement NoticeDialogListener");
        }
    }




    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        Log.i("alex", "DialogFragment onCreateDialog");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


        // Reading and writing use the same preference file and key, so the dialog reopens on the
        // last saved level.
        SharedPreferences preferences = getActivity().getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        int defaultValue = getResources().getInteger(R.integer.DETECTION_SENSITIVITY_DEFAULT);
        savedSensitivity = preferences.getInt(getString(R.string.DETECTION_SENSITIVITY_VALUE), defaultValue);

        sensitivity = savedSensitivity;

        builder.setTitle(R.string.sensitivity)
                // Add action buttons
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SharedPreferences preferences = getActivity().getSharedPreferences(
                                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt(getString(R.string.DETECTION_SENSITIVITY_VALUE), sensitivity);
                        // commit writes synchronously and returns only after the value is stored,
                        // unlike apply.
                        editor.commit();

                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setSingleChoiceItems(R.array.detection_sensitivity, sensitivity, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sensitivity = i;
                    }
                });

        // Create the AlertDialog object and return it
        return builder.create();

    }
}
