/*
 * Run as a task, it dismisses the activity's loading dialog and clears loadingShown to record that
 * the dialog is hidden.
 */
package app.chart;

import com.zennemex.meditaidefree.ForegroundActivity;

public class DismissProgressRunnable implements Runnable {

    public final ForegroundActivity activity;

    public DismissProgressRunnable(ForegroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.dialog.dismiss();
        activity.loadingShown = false;
    }
}
