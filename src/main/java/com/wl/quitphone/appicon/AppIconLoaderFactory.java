/*
 * Supplies Glide with the model loader that turns an AppIcon into a Drawable. Each build call
 * returns a new AppIconModelLoader that shares the Context this factory was created with.
 */
package com.wl.quitphone.appicon;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.wl.quitphone.bean.AppIcon;

public class AppIconLoaderFactory implements ModelLoaderFactory<AppIcon, Drawable> {

    private Context context;

    public AppIconLoaderFactory(Context context) {
        this.context = context;
    }

    @Override
    public ModelLoader<AppIcon, Drawable> build(MultiModelLoaderFactory multiFactory) {
        return new AppIconModelLoader(context);
    }

    @Override
    public void teardown() {
        // Nothing to release: the factory holds only the Context.
    }
}
