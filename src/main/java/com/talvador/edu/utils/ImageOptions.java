/*
 * Builds Glide request options that stay typed as ImageOptions throughout a call chain. The
 * with... factories each start from a fresh ImageOptions and apply one setting, so every call
 * returns a new object the caller may keep changing. The six get...Options factories instead build
 * one instance per transformation on first use, store it in a static field and return that same
 * object afterwards. Those shared instances are made with autoClone, so chaining further settings
 * onto them produces a copy and leaves the cached one as it was. The instance overrides only
 * delegate to RequestOptions and cast the result back.
 */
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
 * chain like new ImageOptions().circleCrop().autoClone() stays an ImageOptions without casts at the call site. Each
 * override casts what super returns, which throws ClassCastException if that object is not an
 * ImageOptions.
 */
public final class ImageOptions extends RequestOptions implements Cloneable {
    /**
     * Cache slots for the six shared presets; each stays null until its getter first runs, and is
     * then reused by every later call.
     */
    private static ImageOptions circleCropOptions, noTransformationOptions, noAnimationOptions, centerCropOptions, centerInsideOptions, fitCenterOptions;

    @CheckResult
    public static @NonNull ImageOptions getCircleCropOptions() {
        // The null check lets the first call pay the cost of building the preset, and later calls
        // return the stored object.
        if (circleCropOptions == null) {
            // autoClone locks the options and turns later mutations into copy-then-modify, so a
            // caller doing getCircleCropOptions().override(100) gets a new object while the cached
            // circle-crop preset keeps no size override.
            circleCropOptions = new ImageOptions().circleCrop().autoClone();
        }
        return circleCropOptions;
    }

    /**
     * The annotation limits the factor to 0 through 1; for example 0.5 asks Glide to load at half
     * the target size, so a 200x100 target decodes at 100x50.
     */
    @CheckResult
    public static @NonNull ImageOptions withSizeMultiplier(@androidx.annotation.FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // A fresh instance per call, so unlike the cached presets the result is not shared and may
        // be changed in place.
        return new ImageOptions().sizeMultiplier(sizeMultiplier);
    }


    @CheckResult
    public static @NonNull ImageOptions withSkipMemoryCache(boolean skipMemoryCache) {
        // Passing false yields options that still use the memory cache, the same as a plain new
        // ImageOptions in this respect.
        return new ImageOptions().skipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    public static @NonNull ImageOptions withResourceClass(@NonNull Class<?> resourceClass) {
        // The class chosen here decides the resource type Glide decodes into for requests that use
        // these options.
        return new ImageOptions().decode(resourceClass);
    }

    /**
     * The timeout must not be negative; the overridden timeout names it timeoutMs, so it is in
     * milliseconds.
     */
    @CheckResult
    public static @NonNull ImageOptions withTimeout(@IntRange(from = 0) int timeout) {
        return new ImageOptions().timeout(timeout);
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
     * overridden encodeQuality.
     */
    @CheckResult
    public static @NonNull ImageOptions withCompressQuality(@IntRange(from = 0, to = 100) int quality) {
        return new ImageOptions().encodeQuality(quality);
    }

    @CheckResult
    public static @NonNull ImageOptions withPlaceholderResId(@DrawableRes int resourceId) {
        // The placeholder is shown while the load is running; this overload takes a drawable
        // resource id.
        return new ImageOptions().placeholder(resourceId);
    }

    @CheckResult
    public static @NonNull ImageOptions withPlaceholderDrawable(@Nullable Drawable placeholderDrawable) {
        // The drawable may be null, as the annotation allows.
        return new ImageOptions().placeholder(placeholderDrawable);
    }

    @CheckResult
    public static @NonNull ImageOptions getFitCenterOptions() {
        // Same lazy, shared pattern as getCircleCropOptions, built from fitCenter() instead of circleCrop().
        if (fitCenterOptions == null) {
            // Built with fitCenter(), so once cached, every caller shares one locked, auto-cloning
            // fit-center preset.
            fitCenterOptions = new ImageOptions().fitCenter().autoClone();
        }
        return fitCenterOptions;
    }

    @CheckResult
    public static @NonNull ImageOptions withDecodeFormat(@NonNull com.bumptech.glide.load.DecodeFormat decodeFormat) {
        // The decode format sets how Glide configures decoded bitmaps, for example a format with
        // or without an alpha channel.
        return new ImageOptions().format(decodeFormat);
    }

    /**
     * 帧时间设置
     */
    @CheckResult
    public static @NonNull ImageOptions withFrameTime(@IntRange(from = 0) long frameTimeMicros) {
        // The value is a frame time in microseconds, as the parameter name says, and must not be
        // negative, as the annotation requires.
        return new ImageOptions().frame(frameTimeMicros);
    }

    @CheckResult
    public static @NonNull ImageOptions getNoAnimationOptions() {
        // Same lazy, shared pattern, built from dontAnimate().
        if (noAnimationOptions == null) {
            // dontAnimate switches off the transition animation for requests using these options;
            // the cached result is shared like the other presets.
            noAnimationOptions = new ImageOptions().dontAnimate().autoClone();
        }
        return noAnimationOptions;
    }

    @CheckResult
    public static @NonNull ImageOptions getNoTransformationOptions() {
        // Same lazy, shared pattern, built from dontTransform().
        if (noTransformationOptions == null) {
            // dontTransform clears any transformation, so images using this preset are shown as
            // decoded, without a crop or fit.
            noTransformationOptions = new ImageOptions().dontTransform().autoClone();
        }
        return noTransformationOptions;
    }

    @CheckResult
    public static @NonNull <T> ImageOptions withOption(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
        // Generic over T so the value's type must match the Option's type parameter, which the
        // compiler checks at the call site.
        return new ImageOptions().set(option, value);
    }

    @CheckResult
    public static @NonNull ImageOptions withOverrideSize(int size) {
        // A single size sets both width and height to that value, so withOverrideSize(200) gives
        // the same target as withOverrideDimensions(200, 200).
        return new ImageOptions().override(size);
    }

    @CheckResult
    public static @NonNull ImageOptions withOverrideDimensions(int width, int height) {
        return new ImageOptions().override(width, height);
    }

    @CheckResult
    public static @NonNull ImageOptions withErrorResId(@DrawableRes int resourceId) {
        // The error drawable is shown when the load fails; this overload takes a resource id.
        return new ImageOptions().error(resourceId);
    }

    @CheckResult
    public static @NonNull ImageOptions withErrorDrawable(@Nullable Drawable errorDrawable) {
        // Takes a drawable directly; it may be null, as the annotation allows.
        return new ImageOptions().error(errorDrawable);
    }

    @CheckResult
    public static @NonNull ImageOptions withTransformation(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        // Applies one bitmap transformation, replacing crop presets such as circleCrop if both are
        // set on the same object.
        return new ImageOptions().transform(transformation);
    }

    @CheckResult
    public static @NonNull ImageOptions withPriority(@NonNull Priority priority) {
        return new ImageOptions().priority(priority);
    }

    @CheckResult
    public static @NonNull ImageOptions getCenterCropOptions() {
        // Same lazy, shared pattern, built from centerCrop().
        if (centerCropOptions == null) {
            // Built with centerCrop(); cached and shared like the other presets.
            centerCropOptions = new ImageOptions().centerCrop().autoClone();
        }
        return centerCropOptions;
    }

    @CheckResult
    public static @NonNull ImageOptions getCenterInsideOptions() {
        // Same lazy, shared pattern, built from centerInside().
        if (centerInsideOptions == null) {
            // Built with centerInside(); cached and shared like the other presets.
            centerInsideOptions = new ImageOptions().centerInside().autoClone();
        }
        return centerInsideOptions;
    }

    @CheckResult
    public static @NonNull ImageOptions withSignature(@NonNull com.bumptech.glide.load.Key signature) {
        // A different signature key makes Glide treat the same source as a separate cache entry,
        // which is how callers force a reload after the content changes.
        return new ImageOptions().signature(signature);
    }


    // ______override_______

    @Override
    @CheckResult
    public @NonNull ImageOptions circleCrop() {
        // The cast holds because RequestOptions methods return either this object or a clone of
        // it, and a clone keeps the runtime class ImageOptions.
        return (ImageOptions) super.circleCrop();
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions sizeMultiplier(@androidx.annotation.FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ImageOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    public ImageOptions clone() {
        // Object cloning keeps the runtime class, so the copy is an ImageOptions and the cast
        // succeeds.
        return (ImageOptions) super.clone();
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions skipMemoryCache(boolean skipMemoryCache) {
        return (ImageOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions decode(@NonNull Class<?> resourceClass) {
        return (ImageOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions theme(@Nullable Resources.Theme theme) {
        // A null theme is accepted, as the annotation allows, and is passed straight to
        // RequestOptions.
        return (ImageOptions) super.theme(theme);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions disallowHardwareConfig() {
        return (ImageOptions) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions timeout(@IntRange(from = 0) int timeoutMs) {
        // Delegates unchanged; the factory withTimeout relies on this override for its return
        // type.
        return (ImageOptions) super.timeout(timeoutMs);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (ImageOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        // Single-transformation form; the varargs form below takes several and applies them in
        // sequence.
        return (ImageOptions) super.transform(transformation);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions dontAnimate() {
        return (ImageOptions) super.dontAnimate();
    }

    @Override
    @CheckResult
    public @NonNull <Y> ImageOptions transform(@NonNull Class<Y> resourceClass, @NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
        // Ties the transformation to a resource class, so the compiler checks that Y matches
        // between the two arguments.
        return (ImageOptions) super.transform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions dontTransform() {
        return (ImageOptions) super.dontTransform();
    }

    @Override
    @SafeVarargs
    @CheckResult
    public final @NonNull ImageOptions transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        // The method is final because Java allows @SafeVarargs only on final, static or private
        // methods and on constructors.
        return (ImageOptions) super.transform(transformations);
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
    public final @NonNull ImageOptions transforms(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        // Also final for the same @SafeVarargs rule, and deprecated like the method it overrides.
        return (ImageOptions) super.transforms(transformations);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions useAnimationPool(boolean flag) {
        return (ImageOptions) super.useAnimationPool(flag);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        // Sets the format used when Glide writes transformed bitmaps to its disk cache.
        return (ImageOptions) super.encodeFormat(compressFormat);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (ImageOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions encodeQuality(@IntRange(from = 0, to = 100) int compressQuality) {
        // Quality pairs with encodeFormat; it matters only for lossy formats, where 100 keeps the
        // most detail.
        return (ImageOptions) super.encodeQuality(compressQuality);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions error(@DrawableRes int resourceId) {
        return (ImageOptions) super.error(resourceId);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions error(@Nullable Drawable errorDrawable) {
        return (ImageOptions) super.error(errorDrawable);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions fallback(@DrawableRes int resourceId) {
        // The fallback drawable is shown when the model passed to Glide is null, which is a
        // different case from error, shown when a load fails.
        return (ImageOptions) super.fallback(resourceId);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions fallback(@Nullable Drawable fallbackDrawable) {
        return (ImageOptions) super.fallback(fallbackDrawable);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions fitCenter() {
        return (ImageOptions) super.fitCenter();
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
    public ImageOptions lock() {
        // Without @CheckResult because lock changes this object in place and returns it; later
        // setters on a locked object throw unless autoClone was used.
        return (ImageOptions) super.lock();
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions onlyRetrieveFromCache(boolean flag) {
        return (ImageOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions optionalCenterCrop() {
        // The optional... variants apply the transformation only to resource types that have a
        // registered transformation and skip other types instead of failing.
        return (ImageOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions optionalCenterInside() {
        return (ImageOptions) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions optionalCircleCrop() {
        return (ImageOptions) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions optionalFitCenter() {
        return (ImageOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions optionalTransform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (ImageOptions) super.optionalTransform(transformation);
    }

    @Override
    @CheckResult
    public @NonNull <Y> ImageOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
        return (ImageOptions) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions override(int overrideSize) {
        // Same single-size behaviour as withOverrideSize: one value for both dimensions.
        return (ImageOptions) super.override(overrideSize);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions override(int width, int height) {
        return (ImageOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions placeholder(@DrawableRes int placeholderId) {
        return (ImageOptions) super.placeholder(placeholderId);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions placeholder(@Nullable Drawable placeholderDrawable) {
        return (ImageOptions) super.placeholder(placeholderDrawable);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        // Merges the other options' settings into this object, so a cached preset can be layered
        // onto a fresh ImageOptions.
        return (ImageOptions) super.apply(requestOptions);
    }

    @Override
    @NonNull
    public ImageOptions autoClone() {
        // Returns the same object, now locked with auto-cloning on; the presets above depend on
        // this for their sharing.
        return (ImageOptions) super.autoClone();
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions priority(@NonNull Priority priority) {
        return (ImageOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions centerCrop() {
        return (ImageOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    public @NonNull <Y> ImageOptions set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        // Overrides the generic set so that withOption keeps ImageOptions as its return type.
        return (ImageOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions centerInside() {
        return (ImageOptions) super.centerInside();
    }

    @Override
    @CheckResult
    public @NonNull ImageOptions signature(@NonNull com.bumptech.glide.load.Key signature) {
        // Delegates unchanged; withSignature builds on it.
        return (ImageOptions) super.signature(signature);
    }

}
