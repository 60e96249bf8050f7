package com.wl.quitphone.utils.glide.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.g_2;
import com.bumptech.glide.load.n.j;
import com.bumptech.glide.load.p.d.l;
import com.bumptech.glide.s.e_2;

/**
 * Narrows every chained builder call to GlideRequestBuilder so chains keep this type. The casts
 * use the raw type, so the TranscodeType argument is not checked at run time.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * The constructor is package-private, so builders are created within this package, for example
     * by GlideRequestManager.i.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> clone() {
        // The cast is unchecked, so the clone's type argument is assumed rather than verified.
        return (GlideRequestBuilder)super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d(Class<?> decodeClass) {
        return (GlideRequestBuilder)super.d(decodeClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> e(@NonNull j diskCacheStrategy) {
        return (GlideRequestBuilder)super.e(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> f(@NonNull l downsampleStrategy) {
        return (GlideRequestBuilder)super.f(downsampleStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> t0(@Nullable Object model) {
        // The model is annotated nullable, so callers may pass null here.
        return (GlideRequestBuilder)super.t0(model);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> u0(@Nullable String string) {
        return (GlideRequestBuilder)super.u0(string);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> K() {
        // Returns this rather than the value from super.K(), so the chain always continues on the
        // same builder.
        super.K();
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> L() {
        return (GlideRequestBuilder)super.L();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> M() {
        return (GlideRequestBuilder)super.M();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> N() {
        return (GlideRequestBuilder)super.N();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> Q(int width, int height) {
        return (GlideRequestBuilder)super.Q(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> R(@Nullable Drawable errorDrawable) {
        return (GlideRequestBuilder)super.R(errorDrawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> T(@NonNull Priority priority) {
        return (GlideRequestBuilder)super.T(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestBuilder<TranscodeType> X(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequestBuilder)super.X(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> Y(@NonNull g_2 signature) {
        return (GlideRequestBuilder)super.Y(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> Z(@FloatRange(from = 0.0,to = 1.0) float sizeMultiplier) {
        // sizeMultiplier is annotated to lie between 0 and 1 inclusive. Only tooling checks this;
        // this override does not check it at run time.
        return (GlideRequestBuilder)super.Z(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a0(boolean skipMemoryCache) {
        return (GlideRequestBuilder)super.a0(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> b0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder)super.b0(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> f0(boolean isTransformationRequired) {
        return (GlideRequestBuilder)super.f0(isTransformationRequired);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> g0(@Nullable e_2<TranscodeType> requestListener) {
        // The listener may be null.
        return (GlideRequestBuilder)super.g0(requestListener);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.s.a<?> o) {
        return (GlideRequestBuilder)super.a(o);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> b() {
        return (GlideRequestBuilder)super.b();
    }
}
