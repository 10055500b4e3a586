package com.talvador.edu.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

import c.b0_2;
import c.c0_2;
import c.g0_2;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * 基于Glide的流畅式请求构建器类。
 */
public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copies the settings of another builder into a new one with this subclass type, so later
     * chained calls keep returning GlideRequestBuilder.
     */
    public GlideRequestBuilder(@b0_2 Class<TranscodeType> transcodeClass, @b0_2 com.bumptech.glide.RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Root constructor; every builder made by GlideRequestManager.as() comes through here.
     */
    public GlideRequestBuilder(@b0_2 com.bumptech.glide.Glide glide, @b0_2 com.bumptech.glide.RequestManager requestManager,
                               @b0_2 Class<TranscodeType> transcodeClass, @b0_2 Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The cast holds because cloning keeps the runtime class. Chain on the returned copy, since
     * its settings no longer follow this one.
     */
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    // 以下方法均调用父类方法，并以本类类型返回

    @Override
    @b0_2
    @CheckResult
    public <Y> GlideRequestBuilder<TranscodeType> N0(@b0_2 Class<Y> resourceClass, @b0_2 com.bumptech.glide.load.Transformation<Y> transformation) {
        // Every override below only narrows the return type. The cast needs the parent to return
        // this builder or a copy of the same class; any other result throws ClassCastException
        // here.
        return (GlideRequestBuilder<TranscodeType>) super.N0(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @b0_2
    public <Y> GlideRequestBuilder<TranscodeType> set(@b0_2 com.bumptech.glide.load.Option<Y> option, @b0_2 Y t) {
        // The generic Y ties the option to its value type, so a mismatched value fails to compile
        // rather than at load time.
        return (GlideRequestBuilder<TranscodeType>) super.set(option, t);
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> apply(@b0_2 com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        // Takes any BaseRequestOptions subtype, including ImageOptions, and merges it into this
        // builder's options.
        return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @b0_2
    @Override
    public GlideRequestBuilder<TranscodeType> c() {
        // Unlike most overrides, this has no @CheckResult, so the result may be ignored without a
        // lint warning.
        return (GlideRequestBuilder<TranscodeType>) super.c();
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<File> e1() {
        // Builds a new File-typed builder from this one, then applies the parent's D0 options to
        // that new builder. This builder itself gets no D0 options.
        return new GlideRequestBuilder<>(File.class, this).apply(com.bumptech.glide.RequestBuilder.D0);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // Width and height pass through unchanged; any range checks belong to the parent.
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> x0(@c.p_2 int drawableResId) {
        return (GlideRequestBuilder<TranscodeType>) super.x0(drawableResId);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> y0(@c0_2 Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.y0(drawable);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> priority(@b0_2 com.bumptech.glide.Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> signature(@b0_2 com.bumptech.glide.load.Key signature) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> G0(@FloatRange(from = 0.0, to = 1.0) float value) {
        // The annotation limits the value to 0.0–1.0. Nothing here clamps it, so out-of-range
        // values reach the parent as given.
        return (GlideRequestBuilder<TranscodeType>) super.G0(value);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> D1(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.D1(sizeMultiplier);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> H0(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.H0(skipMemoryCache);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> T0(@c0_2 com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        // The listener is typed to TranscodeType, so it only fits builders of the same resource
        // type.
        return (GlideRequestBuilder<TranscodeType>) super.T0(requestListener);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> s0(@b0_2 com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.s0(transformation);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> E1(@c0_2 com.bumptech.glide.RequestBuilder<TranscodeType> thumbnailRequest) {
        // The thumbnail request must produce the same TranscodeType as the main request.
        return (GlideRequestBuilder<TranscodeType>) super.E1(thumbnailRequest);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> thumbnail(@c0_2 List<com.bumptech.glide.RequestBuilder<TranscodeType>> requests) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(requests);
    }

    @Override
    @SafeVarargs
    @b0_2
    @CheckResult
    public final GlideRequestBuilder<TranscodeType> thumbnail(@c0_2 com.bumptech.glide.RequestBuilder<TranscodeType>... requests) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(requests);
    }

    @Override
    @b0_2
    public GlideRequestBuilder<TranscodeType> c1(@c0_2 com.bumptech.glide.RequestBuilder<TranscodeType> thumbnailRequest) {
        // No @CheckResult here, unlike the thumbnail overloads above.
        return (GlideRequestBuilder<TranscodeType>) super.c1(thumbnailRequest);
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> j() {
        return (GlideRequestBuilder<TranscodeType>) super.j();
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> k() {
        return (GlideRequestBuilder<TranscodeType>) super.k();
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> l() {
        return (GlideRequestBuilder<TranscodeType>) super.l();
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> J0(@IntRange(from = 0L) int timeout) {
        // The annotation forbids negative timeouts; the value is passed on as is.
        return (GlideRequestBuilder<TranscodeType>) super.J0(timeout);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> d1(Object thumbSizeMultiplier) {
        // Takes a plain Object, so the compiler does not check the argument type.
        return (GlideRequestBuilder<TranscodeType>) super.d1(thumbSizeMultiplier);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> K0(@b0_2 com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.K0(transformation);
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> decode(@b0_2 Class<?> decodeClass) {
        // Class<?> accepts any class; whether it can be decoded is only known when the parent
        // handles the request.
        return (GlideRequestBuilder<TranscodeType>) super.decode(decodeClass);
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> q() {
        return (GlideRequestBuilder<TranscodeType>) super.q();
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@b0_2 com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> s() {
        return (GlideRequestBuilder<TranscodeType>) super.s();
    }

    @Override
    @b0_2
    @CheckResult
    public <Y> GlideRequestBuilder<TranscodeType> u0(@b0_2 Class<Y> resourceClass, @b0_2 com.bumptech.glide.load.Transformation<Y> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.u0(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @b0_2
    public GlideRequestBuilder<TranscodeType> P0(@b0_2 com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        // Generic varargs without @SafeVarargs, so callers may get unchecked-creation warnings.
        return (GlideRequestBuilder<TranscodeType>) super.P0(transformations);
    }

    @Override
    @CheckResult
    @b0_2
    @Deprecated
    public GlideRequestBuilder<TranscodeType> Q0(@b0_2 com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        // Deprecated; kept only so the return type is narrowed for existing callers.
        return (GlideRequestBuilder<TranscodeType>) super.Q0(transformations);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> v0(int size) {
        return (GlideRequestBuilder<TranscodeType>) super.v0(size);
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> t() {
        return (GlideRequestBuilder<TranscodeType>) super.t();
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> transition(@b0_2 com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // "? super TranscodeType" lets a transition written for a supertype, such as Drawable,
        // serve a narrower resource type.
        return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> downsample(@b0_2 com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> encodeFormat(@b0_2 Bitmap.CompressFormat format) {
        return (GlideRequestBuilder<TranscodeType>) super.encodeFormat(format);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> w(@IntRange(from = 0L, to = 100L) int quality) {
        // Quality is annotated as 0–100. No clamping is done here.
        return (GlideRequestBuilder<TranscodeType>) super.w(quality);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> x(@c.p_2 int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.x(resourceId);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> y(@c0_2 Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.y(drawable);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> z(@c.p_2 int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.z(resourceId);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> A(@c0_2 Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.A(drawable);
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> B() {
        return (GlideRequestBuilder<TranscodeType>) super.B();
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> format(@b0_2 com.bumptech.glide.load.DecodeFormat decodeFormat) {
        return (GlideRequestBuilder<TranscodeType>) super.format(decodeFormat);
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> n1(@c0_2 com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.n1(requestListener);
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> theme(@c0_2 Resources.Theme theme) {
        return (GlideRequestBuilder<TranscodeType>) super.theme(theme);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> R0(boolean isTransformationRequired) {
        return (GlideRequestBuilder<TranscodeType>) super.R0(isTransformationRequired);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> S0(boolean isTransformationAllowed) {
        return (GlideRequestBuilder<TranscodeType>) super.S0(isTransformationAllowed);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> frame(@IntRange(from = 0L) long frameTimeMicros) {
        // Frame time is in microseconds and must not be negative.
        return (GlideRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@c0_2 Bitmap bitmap) {
        return (GlideRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> h(@c0_2 Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.h(drawable);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@c0_2 Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@c0_2 File file) {
        return (GlideRequestBuilder<TranscodeType>) super.load(file);
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@c0_2 @g0_2 @c.p_2 Integer resourceId) {
        // The resource id is boxed, so it reaches the parent as an Integer.
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> m(@c0_2 Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.m(model);
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@c0_2 String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    @CheckResult
    @Deprecated
    public GlideRequestBuilder<TranscodeType> load(@c0_2 URL url) {
        // Deprecated, and the only load overload without @b0_2 on the return.
        return (GlideRequestBuilder<TranscodeType>) super.load(url);
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@c0_2 byte[] model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @b0_2
    @Override
    public GlideRequestBuilder<TranscodeType> l0() {
        // No @CheckResult here, so calling it for its side effect alone draws no lint warning.
        return (GlideRequestBuilder<TranscodeType>) super.l0();
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> m0(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.m0(flag);
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> n0() {
        return (GlideRequestBuilder<TranscodeType>) super.n0();
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> o0() {
        return (GlideRequestBuilder<TranscodeType>) super.o0();
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> p0() {
        return (GlideRequestBuilder<TranscodeType>) super.p0();
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> q0() {
        return (GlideRequestBuilder<TranscodeType>) super.q0();
    }
}
