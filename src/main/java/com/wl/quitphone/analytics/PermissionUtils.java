/*
 * Checks, via XXPermissions against the application context, whether the app holds the permissions
 * its features need. These are usage stats, overlay and the installed-app list, checked singly or
 * in the sets that hasAllPermissions and hasPermissionsFor combine.
 */
package com.wl.quitphone.analytics;

import android.Manifest;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import app.device.PolicyNavigator;

public class PermissionUtils {
    public static boolean hasAllPermissions() {
        return hasUsageStatsPermission()&&hasOverlayPermission()&&hasGetInstalledApps();
    }

    /**
     * Type 8002 needs overlay, usage stats and the installed-app list, the same set as
     * hasAllPermissions; 8001 needs only the first two; any other type returns false.
     */
    public static boolean hasPermissionsFor(int type) {
        switch (type) {
            case 8002:
                return hasOverlayPermission()&&hasUsageStatsPermission()&&hasGetInstalledApps();
            case 8001: {
                return hasOverlayPermission() && hasUsageStatsPermission();
            }
        }
        return false;
    }

    public static boolean hasGetInstalledApps() {
        return XXPermissions.isGranted(PolicyNavigator.getAppContext(), "com.android.permission.GET_INSTALLED_APPS");
    }

    public static boolean hasDefaultPermission() {
        // Checks the whole calendar group at once.
        return XXPermissions.isGranted(PolicyNavigator.getAppContext(), Permission.Group.CALENDAR);
    }

    public static boolean hasOverlayPermission() {
        return XXPermissions.isGranted(PolicyNavigator.getAppContext(), Manifest.permission.SYSTEM_ALERT_WINDOW);
    }


    public static boolean hasIgnoreBatteryPermission() {
        return XXPermissions.isGranted(PolicyNavigator.getAppContext(), "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
    }

    public static boolean hasUsageStatsPermission() {
        return XXPermissions.isGranted(PolicyNavigator.getAppContext(), "android.permission.PACKAGE_USAGE_STATS");
    }

}
