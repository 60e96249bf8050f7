/*
 * Picks the app used most recently in the last ten minutes of usage stats and returns its package
 * name. It returns "" when usage access is missing or there is no data.
 */
package com.wl.quitphone.analytics;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import app.device.PolicyNavigator;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 获取前台 app
 */
public class ForegroundApp {
    public static String getForegroundPackage() {
        if (hasUsageAccess()) {
            UsageStatsManager mUsageStatsManager = (UsageStatsManager) PolicyNavigator.getAppContext().getSystemService(Context.USAGE_STATS_SERVICE);
            long ts = System.currentTimeMillis();
            // The window is 1000 * 60 * 10 = 600000 ms back from now, and INTERVAL_BEST lets the
            // system choose the bucket size.
            List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, ts - 1000 * 60 * 10, ts);
            if (stats != null && !stats.isEmpty()) {
                SortedMap<Long, UsageStats> mySortedMap = new TreeMap<>();
                for (UsageStats usageStats : stats) {
                    // The map is keyed by last-used time, so when two entries share a timestamp
                    // the later one in the list wins. lastKey then gives the most recent entry.
                    mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);
                }
                if (mySortedMap != null && !mySortedMap.isEmpty()) {
                    if (mySortedMap.get(mySortedMap.lastKey()) != null) {
                        return mySortedMap.get(mySortedMap.lastKey()).getPackageName();
                    }
                }
            }
        }
        return "";
    }

    /**
     * 是否有使用记录权限
     *
     * @return
     */
    public static boolean hasUsageAccess() {
        return PermissionUtils.hasUsageStatsPermission();
    }
}
