/*
 * Resolves what the UI shows for a package name through PackageManager: its category, icon and
 * label, plus the dialer packages and an installed check. The names "No Data", "Searching" and
 * "Happy Time" are placeholders rather than packages. The icon path gives them the launcher icon
 * and the label path returns them unchanged. When a label lookup fails, getAppLabel tries the
 * stored AppDetail label, then isInstalled, then the last dot-separated part of the name.
 * getDefaultCategories builds a fixed starter list of five categories.
 */
package com.wl.quitphone.usage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.wl.quitphone.backend.db.AppUsageDatabase;
import com.wl.quitphone.backend.model.AppDetail;
import com.wl.quitphone.backend.model.CategoryModel;
import com.wl.toolbox.quitphone.R;

import java.util.ArrayList;
import java.util.List;

public class AppHelper {

    // 获取应用分类
    public static int getAppCategory(Context context, String packageName) {
        // On API 26 and later this returns ApplicationInfo.category. Below that, or when the
        // lookup throws (for example for an uninstalled package), it returns -1, the value the
        // platform uses for an undefined category.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return context.getPackageManager().getApplicationInfo(packageName, 0).category;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return -1;
    }

    // 获取应用图标
    public static Drawable getAppIcon(Context context, String packageName) {
        // Placeholder names never reach PackageManager; they and any failed lookup all get the
        // app's launcher icon.
        if (Comparisons.equalsNullSafe(packageName, "No Data") || Comparisons.equalsNullSafe(packageName, "Searching")) {
            return ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
        } else if (Comparisons.equalsNullSafe(packageName, "Happy Time")) {
            return ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
        } else {
            try {
                return context.getPackageManager().getApplicationIcon(packageName);
            } catch (Exception e) {
                return ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
            }
        }
    }

    // 获取应用标签
    public static String getAppLabel(Context context, String packageName) {
        // A null name gives an empty label, and placeholder names are shown as they are.
        if (packageName == null) {
            return "";
        }
        if (packageName.equals("No Data") || packageName.equals("Searching") || packageName.equals("Happy Time")) {
            return packageName;
        }

        String packageLabel;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            packageLabel = packageManager.getApplicationLabel(applicationInfo).toString();

        } catch (Exception ignored) {
            // 获取失败时使用数据库中的 AppDetail 获取应用标签
            AppDetail appDetail = AppUsageDatabase.getInstance(context).getAppDetailDao().get(packageName);
            // A saved label wins over the other fallbacks and gets the not-installed suffix.
            if (appDetail != null) {
                return appDetail.getLabel() + " (未安装)";
            }

            // 应用已安装时直接返回包名
            if (isInstalled(context, packageName)) {
                return packageName;
            }

            // For example, "com.example.reader" becomes "reader (未安装)". A name made only of dots
            // splits into an empty array, so the whole name is used with the suffix.
            String[] names = packageName.split("\\.");
            packageLabel = names != null && names.length > 0
                    ? names[names.length - 1] + " (未安装)"
                    : packageName + " (未安装)";
        }
        return packageLabel;
    }

    /**
     * Builds five fixed categories with ids 1122, 1, 2, 3 and 4 and preset app counts, and only
     * the productivity entry starts selected. Others uses id 1122 rather than the 0 that
     * AppCategory gives OTHERS, and its name is a literal while the rest come from string
     * resources.
     */
    public static List<CategoryModel> getDefaultCategories(Context context) {
        List<CategoryModel> categories = new ArrayList<>();

        CategoryModel category0 = new CategoryModel();
        category0.setCategoryId(1122L);
        category0.setName("Others");
        category0.setAppCount(16);
        categories.add(category0);

        CategoryModel category1 = new CategoryModel();
        category1.setCategoryId(1L);
        category1.setName(context.getString(R.string.productivity));
        category1.setSelected(true);
        category1.setAppCount(9);
        categories.add(category1);

        CategoryModel category2 = new CategoryModel();
        category2.setCategoryId(2L);
        category2.setName(context.getString(R.string.social));
        category2.setAppCount(1);
        categories.add(category2);


        CategoryModel category3 = new CategoryModel();
        category3.setCategoryId(3L);
        category3.setName(context.getString(R.string.games));
        category3.setAppCount(5);
        categories.add(category3);

        CategoryModel category4 = new CategoryModel();
        category4.setCategoryId(4L);
        category4.setName(context.getString(R.string.media));
        category4.setAppCount(14);
        categories.add(category4);

        return categories;
    }

    public static List<String> getDialerPackages(Context context) {
        List<String> pkgs = new ArrayList<>();

        // 通过 Intent 来获取所有拨号器应用的包名
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);

        // Each activity that handles ACTION_DIAL adds its package, so an app with several such
        // activities appears more than once. The list is empty when none resolve.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            pkgs.add(info.activityInfo.applicationInfo.packageName);
        }

        return pkgs;
    }

    /**
     * 是否安装应用
     * @return true 为已安装
     */
    public static boolean isInstalled(Context context, String packageName) {
        // Only NameNotFoundException maps to false; any other exception from PackageManager
        // reaches the caller.
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }
}
