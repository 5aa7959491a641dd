package com.zennemex.meditaidefree;

import android.os.Process;

public final class ExitHelper {

    /** Ends the app's process. */
    public static void exit() {
        Process.killProcess(Process.myPid());
    }
}
