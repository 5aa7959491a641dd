/*
 * Pairs an activity with a dialog that stays null until assigned after construction.
 */
package app.chart;

import android.app.Activity;
import android.app.Dialog;

public class DialogHolder {

    public Dialog dialog;
    public Activity activity;

    public DialogHolder(Activity activity){
        this.activity = activity;
    }
}
