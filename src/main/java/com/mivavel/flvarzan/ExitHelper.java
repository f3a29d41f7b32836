/*
 * Kills the app's own process at once, without running the remaining activity lifecycle callbacks.
 */
package com.mivavel.flvarzan;

import android.os.Process;

/**
 * Ends the app: the profile's second back press within two seconds calls it.
 */
public class ExitHelper {
    public static void exitApp() {
        Process.killProcess(Process.myPid());
    }
}
