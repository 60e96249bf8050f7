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
import com.bumptech.glide.p.l;
import com.bumptech.glide.p.q;
import com.bumptech.glide.s.f_2;

/**
 * The manager overrides the builder-creating methods so callers receive GlideRequestBuilder and
 * GlideRequestOptions types.
 */
public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, l lifecycle, q requestTracker, Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<Drawable> k() {
        return (GlideRequestBuilder<Drawable>) super.k();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> p(@Nullable Object model) {
        return (GlideRequestBuilder)super.p(model);
    }

    // Options not created as GlideRequestOptions are copied into one before being applied
    @Override
    protected void u(@NonNull f_2 requestOptions) {
        // Options already of this class are applied as they are, with no extra copy.
        if(requestOptions instanceof GlideRequestOptions){
            super.u(requestOptions);
        }else {
            super.u(new GlideRequestOptions().a(requestOptions));
        }
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequestBuilder<ResourceType> i(@NonNull Class<ResourceType> resourceClass) {
        // Every builder created through i is a GlideRequestBuilder bound to this manager for the
        // requested resource class.
        return new GlideRequestBuilder<>(this.a, this, resourceClass, this.b);
    }

    @Override
    @SuppressLint("CheckResult")
    @NonNull
    public GlideRequestBuilder<Bitmap> j() {
        return (GlideRequestBuilder)super.j();
    }
}
