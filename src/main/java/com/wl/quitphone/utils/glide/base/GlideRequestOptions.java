package com.wl.quitphone.utils.glide.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.g_2;
import com.bumptech.glide.load.n.j;
import com.bumptech.glide.load.p.d.l;
import com.bumptech.glide.s.f_2;

/**
 * Each override only narrows the return type to GlideRequestOptions so that chained option calls
 * need no cast. Each cast requires the super call to return an instance of this class; any other
 * type fails with a ClassCastException.
 */
public final class GlideRequestOptions extends f_2 implements Cloneable{
    @Override
    public GlideRequestOptions b0(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.b0(transformation);
    }

    @Override
    public GlideRequestOptions f0(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.f0(isTransformationRequired);
    }

    @Override
    public GlideRequestOptions a(com.bumptech.glide.s.a<?> o) {
        return (GlideRequestOptions) super.a(o);
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public GlideRequestOptions clone() {
        // Returning this class lets a copied option set keep chaining without a cast.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions d(Class<?> decodeClass) {
        return (GlideRequestOptions) super.d(decodeClass);
    }

    @Override
    public GlideRequestOptions e(j diskCacheStrategy) {
        return (GlideRequestOptions) super.e(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions f(l downsampleStrategy) {
        return (GlideRequestOptions) super.f(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions K() {
        // Unlike the other overrides, this one returns this and ignores the value that super.K()
        // returns.
        super.K();
        return this;
    }

    @Override
    public GlideRequestOptions L() {
        return (GlideRequestOptions) super.L();
    }

    @Override
    public GlideRequestOptions M() {
        return (GlideRequestOptions) super.M();
    }

    @Override
    public GlideRequestOptions N() {
        return (GlideRequestOptions) super.N();
    }

    @Override
    public GlideRequestOptions Q(int width, int height) {
        return (GlideRequestOptions) super.Q(width, height);
    }

    @Override
    public GlideRequestOptions R(Drawable drawable) {
        return (GlideRequestOptions) super.R(drawable);
    }

    @Override
    public GlideRequestOptions T(Priority priority) {
        return (GlideRequestOptions) super.T(priority);
    }

    @Override
    public <Y> GlideRequestOptions X(Option<Y> option, Y value) {
        return (GlideRequestOptions) super.X(option, value);
    }

    @Override
    public GlideRequestOptions Y(g_2 signature) {
        return (GlideRequestOptions) super.Y(signature);
    }

    @Override
    public GlideRequestOptions Z(float sizeMultiplier) {
        return (GlideRequestOptions) super.Z(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions a0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.a0(skipMemoryCache);
    }
}
