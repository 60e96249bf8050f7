/*
 * RequestManager whose builders are GlideRequestBuilder. as() creates them directly, and
 * asDrawable(), asBitmap() and load() cast what the superclass returns, which works because those
 * paths build through as(). Default request options are always stored as GlideRequestOptions.
 */
package com.wl.quitphone.utils.glide.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestTracker, Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<Drawable> asDrawable() {
        // The cast holds because the superclass builds this through the overridden
        // as(Drawable.class).
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Object model) {
        // Same as asDrawable().load(model) in the superclass, so the result is a Drawable builder.
        return (GlideRequestBuilder)super.load(model);
    }

    // Options not created as GlideRequestOptions are copied into one before being applied
    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        if(requestOptions instanceof GlideRequestOptions){
            super.setRequestOptions(requestOptions);
        }else {
            // Copies the settings onto a fresh GlideRequestOptions; the passed object itself is
            // not handed on.
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
        }
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Every builder created through as() is a GlideRequestBuilder bound to this manager for the
        // requested resource class.
        return new GlideRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    @SuppressLint("CheckResult")
    @NonNull
    public GlideRequestBuilder<Bitmap> asBitmap() {
        // The cast holds because the builder comes from the overridden as().
        return (GlideRequestBuilder)super.asBitmap();
    }
}
