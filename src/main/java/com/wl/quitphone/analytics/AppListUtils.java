/*
 * Builds the list of installed apps the user can open from a launcher. getLaunchableApps reads
 * every installed package through the application context's PackageManager, and toAppBean turns
 * each one into an AppBean holding the package name, visible label and system flag. Packages that
 * cannot be launched are dropped.
 */
package com.wl.quitphone.analytics;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.wl.quitphone.bean.multi.text.AppBean;

import java.util.ArrayList;
import java.util.List;

public class AppListUtils {

    private static AppBean toAppBean(PackageManager pm, PackageInfo pi) {
        if (pi == null) {
            return null;
        }
        if (pm == null) {
            return null;
        }
        //排除那些不是可以启动的app
        if (pm.getLaunchIntentForPackage(pi.packageName) == null) {
            return null;
        }
        ApplicationInfo ai = pi.applicationInfo;
        String pkgName = pi.packageName;
        String label = ai.loadLabel(pm).toString();
        boolean isSystemApplication = false;
        // The FLAG_SYSTEM bit marks apps that are part of the system image; masking tests that bit
        // alone and ignores the other flags.
        if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            isSystemApplication = true;
        }
        return new AppBean(pkgName, label, isSystemApplication);
    }

    public static List<AppBean> getLaunchableApps() {
        List<AppBean> apps = new ArrayList<>();
        PackageManager pm = com.blankj.utilcode.util.Utils.getApp().getPackageManager();

        // With no PackageManager the empty list is returned rather than null, so callers can
        // always iterate the result.
        if (pm == null) {
            return apps;
        }
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);

        for (PackageInfo packageInfo : packageInfoList) {
            AppBean app = toAppBean(pm, packageInfo);
            if (app == null) {
                continue;
            }
            apps.add(app);
        }
        return apps;
    }
}
