/*
 * Keeps a process-wide list of live activities and, as each one is added, pins its font scale to 1
 * so layouts ignore the system text size setting; callers add an activity when it is created and
 * remove it when it is destroyed to keep the list accurate.
 */
package com.wl.quitphone.analytics;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity){
        if (activity == null) {
            return;
        }
        Resources res = activity.getResources();
            if (res != null && res.getConfiguration().fontScale != 1f){
                Configuration config = res.getConfiguration();
                config.fontScale = 1f;//无论系统字体改成多大，保持默认
                res.updateConfiguration(config,res.getDisplayMetrics());
            }
        // Duplicates are skipped, so adding the same activity twice still leaves one entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        if (activity!=null&&activities.contains(activity)) {
            activities.remove(activity);
        }
    }
}
