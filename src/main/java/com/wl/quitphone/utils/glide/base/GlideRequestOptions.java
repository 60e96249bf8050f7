/*
 * RequestOptions subclass whose overrides call the same superclass method and cast the result
 * back, so chained option calls keep the GlideRequestOptions type. GlideRequestManager wraps any
 * other RequestOptions into one of these before storing it as the default. Being final, the class
 * allows no further subclass to change which type the chain returns.
 */
package com.wl.quitphone.utils.glide.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable{
    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        // The cast holds only while the superclass returns this object or a copy of this class.
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(isTransformationRequired);
    }

    @Override
    public GlideRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> o) {
        // Copies every setting of o onto these options; GlideRequestManager calls this on a new
        // instance to convert plain RequestOptions.
        return (GlideRequestOptions) super.apply(o);
    }

    @Override
    public GlideRequestOptions autoClone() {
        // Later option changes on locked options then act on a copy rather than failing.
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions decode(Class<?> decodeClass) {
        return (GlideRequestOptions) super.decode(decodeClass);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // Chooses what the disk cache keeps for loads that use these options.
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions lock() {
        // Unlike the other overrides, this one returns this and ignores the value that super.lock()
        // returns.
        super.lock();
        return this;
    }

    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        // Width and height in pixels for the loaded resource.
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        // Sets how soon loads with these options run relative to others.
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public GlideRequestOptions signature(Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        // true makes loads with these options bypass the memory cache.
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }
}
