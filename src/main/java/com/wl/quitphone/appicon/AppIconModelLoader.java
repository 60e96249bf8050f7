/*
 * Maps an AppIcon to Glide load data: a cache key plus an AppIconFetcher that reads the icon from
 * the PackageManager.
 */
package com.wl.quitphone.appicon;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.wl.quitphone.bean.AppIcon;

public class AppIconModelLoader implements ModelLoader<AppIcon, Drawable> {

    private Context context;

    public AppIconModelLoader(Context context) {
        this.context = context;
    }

    @Override
    public LoadData<Drawable> buildLoadData(AppIcon appIcon, int width, int height, Options options) {
        // The key is the package name alone, so width, height and options do not change it, and
        // any two AppIcons with the same package share one key.
        return new LoadData<>(new ObjectKey(appIcon.getPkgName()), new AppIconFetcher(appIcon, context));
    }

    @Override
    public boolean handles(AppIcon appIcon) {
        return true;
    }
}
