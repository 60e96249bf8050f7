/*
 * Glide module found through its annotation. When Glide builds its registry, the module adds a
 * loader factory that turns AppIcon models into Drawables, prepended so it is tried before loaders
 * registered earlier for those types.
 */
package com.wl.quitphone.utils.glide.base;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.wl.quitphone.appicon.AppIconLoaderFactory;
import com.wl.quitphone.bean.AppIcon;

@com.bumptech.glide.annotation.GlideModule
public class CommonAppGlideModule extends com.bumptech.glide.module.AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);

        // Load AppIcon models as Drawable
        registry.prepend(AppIcon.class, Drawable.class, new AppIconLoaderFactory(context));
    }
}
