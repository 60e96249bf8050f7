/*
 * Small device helpers: finding the app that handles dial requests, detecting the device brand,
 * and opening the system settings screen. The open methods use the context stored by init, which
 * must be called before either of them.
 */
package com.wl.quitphone.analytics;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.device.PolicyNavigator;

public class SystemUtils {

    private static Context appContext;


    //获取系统默认电话拨号应用
    public static String getDialerPackageName() {
        // Stays empty when nothing resolves the dial intent.
        String packageName = "";
        Uri url = Uri.parse("tel:");
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, url);
        ResolveInfo resolveInfo = PolicyNavigator.getAppContext().getPackageManager().resolveActivity(dialIntent, 0);
        if (resolveInfo!=null) {
            packageName = resolveInfo.activityInfo.packageName;
        }
        return packageName;
    }

    public static void init(Context ctx) {
        appContext = ctx;
    }

    public static boolean isVivo() {
        boolean result = false;
        String brand = Build.BRAND;
        if (brand != null) {
            // Brand is lowercased first, so any letter case matches.
            if (brand.toLowerCase().equals("vivo")) {
                result = true;
            }
        }
        return result;
    }

    public static void openSettings() {
        Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
        // NEW_TASK is needed because appContext need not be an activity, and starting an activity
        // from a non-activity context requires that flag.
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(settingsIntent);
    }

    public static void openSystemSettings() {
        Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(settingsIntent);
    }
}
