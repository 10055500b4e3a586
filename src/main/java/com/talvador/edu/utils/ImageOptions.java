package com.talvador.edu.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Final subclass of RequestOptions whose overrides narrow each return type to ImageOptions, so a
 * chain like new ImageOptions().l().c() stays an ImageOptions without casts at the call site. Each
 * override casts what super returns, which throws ClassCastException if that object is not an
 * ImageOptions.
 */
public final class ImageOptions extends RequestOptions implements Cloneable {
    /**
     * Each field stays null until its getter first runs, then holds the one instance that getter
     * hands to every later caller.
     */
    private static ImageOptions cachedLOptions, cachedTOptions, cachedSOptions, cachedJOptions, cachedKOptions, cachedBOptions;

    @CheckResult
    public static @NonNull ImageOptions getCachedLOptions() {
        // Built once and then shared, so every caller gets the same object; anything changed
        // through one caller's reference is seen by the others.
        if (cachedLOptions == null) {
            cachedLOptions = new ImageOptions().l().c();
        }
        return cachedLOptions;
    }

    /**
     * Unlike the cached getters, this and the other with* factories build a new instance on every
     * call, so no two callers share state. The annotation limits the multiplier to 0.0 through
     * 1.0.
     */
    @CheckResult
    public static @NonNull ImageOptions withSizeMultiplier(@androidx.annotation.FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return new ImageOptions().sizeMultiplier(sizeMultiplier);
    }


    @CheckResult
    public static @NonNull ImageOptions skipMemoryCache(boolean skipMemoryCache) {
        return new ImageOptions().H0(skipMemoryCache);
    }

    @CheckResult
    public static @NonNull ImageOptions withResourceClass(@NonNull Class<?> resourceClass) {
        return new ImageOptions().decode(resourceClass);
    }

    /**
     * The timeout must not be negative; the overridden J0 names it timeoutMs, so it is in
     * milliseconds.
     */
    @CheckResult
    public static @NonNull ImageOptions withTimeout(@IntRange(from = 0) int timeout) {
        return new ImageOptions().J0(timeout);
    }

    @CheckResult
    public static @NonNull ImageOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return new ImageOptions().diskCacheStrategy(strategy);
    }

    @CheckResult
    public static @NonNull ImageOptions withDownsampleStrategy(@NonNull DownsampleStrategy strategy) {
        return new ImageOptions().downsample(strategy);
    }

    @CheckResult
    public static @NonNull ImageOptions withCompressFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return new ImageOptions().encodeFormat(compressFormat);
    }

    /**
     * Quality is limited to 0 through 100 by the annotation on both this factory and the
     * overridden w.
     */
    @CheckResult
    public static @NonNull ImageOptions withCompressQuality(@IntRange(from = 0, to = 100) int quality) {
        return new ImageOptions().w(quality);
    }

    @CheckResult
    public static @NonNull ImageOptions withPlaceholderResId(@DrawableRes int resourceId) {
        return new ImageOptions().x(resourceId);
    }

    /**
     * A null drawable is accepted here and passed on as is.
     */
    @CheckResult
    public static @NonNull ImageOptions withPlaceholderDrawable(@Nullable Drawable placeholderDrawable) {
        return new ImageOptions().y(placeholderDrawable);
    }

    @CheckResult
    public static @NonNull ImageOptions getCachedBOptions() {
        // Same lazy, shared pattern as getCachedLOptions, built from B() instead of l().
        if (cachedBOptions == null) {
            cachedBOptions = new ImageOptions().B().c();
        }
        return cachedBOptions;
    }

    @CheckResult
    public static @NonNull ImageOptions withDecodeFormat(@NonNull com.bumptech.glide.load.DecodeFormat decodeFormat) {
        return new ImageOptions().format(decodeFormat);
    }

    /**
     * 帧时间设置
     */
    @CheckResult
    public static @NonNull ImageOptions withFrameTime(@IntRange(from = 0) long frameTimeMicros) {
        return new ImageOptions().frame(frameTimeMicros);
    }

    @CheckResult
    public static @NonNull ImageOptions getCachedSOptions() {
        // Same lazy, shared pattern, built from s().
        if (cachedSOptions == null) {
            cachedSOptions = new ImageOptions().s().c();
        }
        return cachedSOptions;
    }

    @CheckResult
    public static @NonNull ImageOptions getCachedTOptions() {
        // Same lazy, shared pattern, built from t().
        if (cachedTOptions == null) {
            cachedTOptions = new ImageOptions().t().c();
        }
        return cachedTOptions;
    }

    /**
     * The generic T ties the value's type to the option's type at compile time, so a mismatched
     * pair does not compile.
     */
    @CheckResult
    public static @NonNull <T> ImageOptions withOption(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
        return new ImageOptions().set(option, value);
    }

    @CheckResult
    public static @NonNull ImageOptions withOverrideSize(int size) {
        return new ImageOptions().v0(size);
    }

    @CheckResult
    public static @NonNull ImageOptions withOverrideDimensions(int width, int height) {
        return new ImageOptions().override(width, height);
    }

    @CheckResult
    public static @NonNull ImageOptions withErrorResId(@DrawableRes int resourceId) {
        return new ImageOptions().x0(resourceId);
    }

    @CheckResult
    public static @NonNull ImageOptions withErrorDrawable(@Nullable Drawable errorDrawable) {
        return new ImageOptions().y0(errorDrawable);
    }

    @CheckResult
    public static @NonNull ImageOptions withTransformation(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return new ImageOptions().K0(transformation);
    }

    @CheckResult
    public static @NonNull ImageOptions withPriority(@NonNull Priority priority) {
        return new ImageOptions().priority(priority);
    }

    @CheckResult
    public static @NonNull ImageOptions getCachedJOptions() {
        // Same lazy, shared pattern, built from j().
        if (cachedJOptions == null) {
            cachedJOptions = new ImageOptions().j().c();
        }
        return cachedJOptions;
    }

    @CheckResult
    public static @NonNull ImageOptions getCachedKOptions() {
        // Same lazy, shared pattern, built from k().
        if (cachedKOptions == null) {
            cachedKOptions = new ImageOptions().k().c();
        }
        return cachedKOptions;
    }

    @CheckResult
    public static @NonNull ImageOptions withSignature(@NonNull com.bumptech.glide.load.Key signature) {
        return new ImageOptions().signature(signature);
    }


    // ______override_______

    @Override
    @CheckResult
    public @NonNull ImageOptions l() {
        return (ImageOptions) super.l();
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions sizeMultiplier(@androidx.annotation.FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ImageOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    public ImageOptions clone() {
        return (ImageOptions) super.clone();
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions H0(boolean skipMemoryCache) {
        return (ImageOptions) super.H0(skipMemoryCache);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions decode(@NonNull Class<?> resourceClass) {
        return (ImageOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions theme(@Nullable Resources.Theme theme) {
        return (ImageOptions) super.theme(theme);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions q() {
        return (ImageOptions) super.q();
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions J0(@IntRange(from = 0) int timeoutMs) {
        return (ImageOptions) super.J0(timeoutMs);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (ImageOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions K0(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (ImageOptions) super.K0(transformation);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions s() {
        return (ImageOptions) super.s();
    }

    @Override
    @CheckResult
    public @NonNull <Y> ImageOptions N0(@NonNull Class<Y> resourceClass, @NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
        return (ImageOptions) super.N0(resourceClass, transformation);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions t() {
        return (ImageOptions) super.t();
    }

    @Override
    @SafeVarargs
    @CheckResult
    public final @NonNull ImageOptions P0(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        return (ImageOptions) super.P0(transformations);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (ImageOptions) super.downsample(downsampleStrategy);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    public final @NonNull ImageOptions Q0(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        return (ImageOptions) super.Q0(transformations);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions R0(boolean isRequired) {
        return (ImageOptions) super.R0(isRequired);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return (ImageOptions) super.encodeFormat(compressFormat);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions S0(boolean flag) {
        return (ImageOptions) super.S0(flag);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions w(@IntRange(from = 0, to = 100) int compressQuality) {
        return (ImageOptions) super.w(compressQuality);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions x(@DrawableRes int resourceId) {
        return (ImageOptions) super.x(resourceId);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions y(@Nullable Drawable placeholderDrawable) {
        return (ImageOptions) super.y(placeholderDrawable);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions z(@DrawableRes int resourceId) {
        return (ImageOptions) super.z(resourceId);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions A(@Nullable Drawable fallbackDrawable) {
        return (ImageOptions) super.A(fallbackDrawable);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions B() {
        return (ImageOptions) super.B();
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions format(@NonNull com.bumptech.glide.load.DecodeFormat decodeFormat) {
        return (ImageOptions) super.format(decodeFormat);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        return (ImageOptions) super.frame(frameTimeMicros);
    }

    @Override
    @NonNull
    public ImageOptions l0() {
        return (ImageOptions) super.l0();
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions m0(boolean isLocked) {
        return (ImageOptions) super.m0(isLocked);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions n0() {
        return (ImageOptions) super.n0();
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions o0() {
        return (ImageOptions) super.o0();
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions p0() {
        return (ImageOptions) super.p0();
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions q0() {
        return (ImageOptions) super.q0();
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions s0(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (ImageOptions) super.s0(transformation);
    }

    @Override
    @CheckResult
    public @NonNull <Y> ImageOptions u0(@NonNull Class<Y> resourceClass, @NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
        return (ImageOptions) super.u0(resourceClass, transformation);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions v0(int overrideSize) {
        return (ImageOptions) super.v0(overrideSize);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions override(int width, int height) {
        return (ImageOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions x0(@DrawableRes int errorId) {
        return (ImageOptions) super.x0(errorId);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions y0(@Nullable Drawable errorDrawable) {
        return (ImageOptions) super.y0(errorDrawable);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        return (ImageOptions) super.apply(requestOptions);
    }

    @Override
    @NonNull
    public ImageOptions c() {
        return (ImageOptions) super.c();
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions priority(@NonNull Priority priority) {
        return (ImageOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions j() {
        return (ImageOptions) super.j();
    }

    @Override
    @CheckResult
    public @NonNull <Y> ImageOptions set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        return (ImageOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions k() {
        return (ImageOptions) super.k();
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions signature(@NonNull com.bumptech.glide.load.Key signature) {
        return (ImageOptions) super.signature(signature);
    }

}
