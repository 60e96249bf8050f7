/*
 * Loads the launcher icon of an installed app for Glide by looking up the AppIcon's package name
 * in the PackageManager. The lookup runs entirely inside loadData, and the icon or the failure
 * goes straight to Glide's callback. Nothing is held open afterwards, so cleanup and cancel have
 * nothing to release.
 */
package com.wl.quitphone.appicon;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.wl.quitphone.bean.AppIcon;

public class AppIconFetcher implements DataFetcher<Drawable> {

    private final String tag = AppIconFetcher.class.getSimpleName();
    private AppIcon appIcon;
    private Context context;

    public AppIconFetcher(AppIcon appIcon, Context context) {
        this.appIcon = appIcon;
        this.context = context;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super Drawable> callback) {
        PackageManager pm = context.getPackageManager();
        try {
            // Flag 0 asks for no extra metadata. An unknown package throws NameNotFoundException,
            // which the catch turns into a load failure for Glide.
            ApplicationInfo info = pm.getApplicationInfo(appIcon.getPkgName(), 0);
            Drawable dr = pm.getApplicationIcon(info);
            callback.onDataReady(dr);
        } catch (Exception e) {
            callback.onLoadFailed(new Exception(e.getMessage()));
        }
    }

    @Override
    public void cleanup() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public Class<Drawable> getDataClass() {
        return Drawable.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
