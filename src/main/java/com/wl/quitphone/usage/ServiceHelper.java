/*
 * Looks a process up by its exact name among the running processes that ActivityManager reports to
 * this app.
 */
package com.wl.quitphone.usage;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Checks on this app's own processes, used by AliveService to watch the ":remote" process.
 */
public class ServiceHelper {

    public static boolean isProcessRunning(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // The list can be null; that counts as no match, so the method returns false instead of
        // throwing.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (processName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
