/*
 * Wraps Glide's RequestBuilder so that every fluent option and load call hands back a
 * GlideRequestBuilder instead of the parent type, letting a chain started from GlideRequestManager
 * keep this type to its end. Each override calls the parent method with the same arguments and
 * casts the result; the class keeps no state of its own. GlideRequestManager.as creates these
 * builders through the four-argument constructor, and getDownloadOnlyRequest uses the copy
 * constructor to switch the transcode type to File. Every cast relies on the parent returning this
 * builder or a copy made through clone, whose runtime class stays GlideRequestBuilder.
 */
package com.talvador.edu.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * 基于Glide的流畅式请求构建器类。
 */
public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copy constructor: builds a builder for transcodeClass that takes its settings from other.
     * getDownloadOnlyRequest uses it to turn this builder into one that yields File.
     */
    public GlideRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull com.bumptech.glide.RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Called by GlideRequestManager.as, which passes its own glide and context and itself as
     * requestManager, so each builder made there belongs to that manager.
     */
    public GlideRequestBuilder(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.RequestManager requestManager,
                               @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Overridden only to narrow the return type, so callers get a GlideRequestBuilder copy without
     * casting it themselves.
     */
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        // The copy keeps the runtime class GlideRequestBuilder as long as the parent's clone chain
        // ends in Object.clone, and that is what lets this unchecked cast succeed.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    // 以下方法均调用父类方法，并以本类类型返回

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideRequestBuilder<TranscodeType> transform(@NonNull Class<Y> resourceClass, @NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
        // Restricts the transformation to resources of resourceClass. The Bitmap-only forms are
        // transform(Transformation<Bitmap>) and its varargs variant further down.
        return (GlideRequestBuilder<TranscodeType>) super.transform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestBuilder<TranscodeType> set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        // The shared type parameter Y makes the compiler reject a value whose type does not match
        // the option's type.
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        // Merges the given options into this builder. The result is cast like every other
        // override, so the chain stays typed as GlideRequestBuilder.
        return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> autoClone() {
        return (GlideRequestBuilder<TranscodeType>) super.autoClone();
    }

    /**
     * Overrides the parent's hook so that a download-only request derived from this builder is
     * also a GlideRequestBuilder, typed to File, rather than a plain RequestBuilder.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<File> getDownloadOnlyRequest() {
        // Builds a new File-typed builder from this one, then applies the parent's DOWNLOAD_ONLY_OPTIONS to
        // that new builder. This builder itself gets no DOWNLOAD_ONLY_OPTIONS.
        return new GlideRequestBuilder<>(File.class, this).apply(com.bumptech.glide.RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Fixes the target size in pixels; the one-argument override(size) below uses the same value
     * for both width and height.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    /**
     * Takes a resource id; the Drawable overload below takes an already loaded drawable instead.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int drawableResId) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(drawableResId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> priority(@NonNull com.bumptech.glide.Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key signature) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(signature);
    }

    /**
     * The annotation limits value to 0.0 through 1.0. For example, 0.5 with a 400×300 target loads
     * the image at 200×150.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float value) {
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(value);
    }

    /**
     * Loads the same model a second time at the given fraction of the size and shows it as a
     * thumbnail until the full request finishes.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * Passing true makes this request bypass Glide's in-memory cache; the disk cache is set
     * separately through diskCacheStrategy.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * Adds requestListener next to any listeners already set; listener(...) further down replaces
     * them instead.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> addListener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> optionalTransform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * Uses a separate, fully configured builder as the thumbnail request; passing null is allowed
     * by the annotation.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> thumbnail(@Nullable com.bumptech.glide.RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    /**
     * List form of the thumbnail chain; the varargs overload below takes the same requests as an
     * array.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> thumbnail(@Nullable List<com.bumptech.glide.RequestBuilder<TranscodeType>> requests) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(requests);
    }

    @Override
    @SafeVarargs
    @NonNull
    @CheckResult
    public final GlideRequestBuilder<TranscodeType> thumbnail(@Nullable com.bumptech.glide.RequestBuilder<TranscodeType>... requests) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(requests);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> error(@Nullable com.bumptech.glide.RequestBuilder<TranscodeType> errorRequest) {
        return (GlideRequestBuilder<TranscodeType>) super.error(errorRequest);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> centerInside() {
        return (GlideRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> circleCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.circleCrop();
    }

    /**
     * The annotation requires a timeout of zero or more, in milliseconds.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> timeout(@IntRange(from = 0L) int timeout) {
        return (GlideRequestBuilder<TranscodeType>) super.timeout(timeout);
    }

    /**
     * Loads model through a new request of the same type when the main request fails; the int and
     * Drawable overloads further down show a fixed image instead.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> error(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.error(model);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    /**
     * Sets the class the resource is decoded to, which can differ from TranscodeType before
     * transcoding.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> decodeClass) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(decodeClass);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> disallowHardwareConfig() {
        return (GlideRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        return (GlideRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideRequestBuilder<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass, @NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * Applies all the given Bitmap transformations in the order passed. The deprecated transforms
     * method below forwards the same array to its parent counterpart.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    @Deprecated
    public GlideRequestBuilder<TranscodeType> transforms(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        return (GlideRequestBuilder<TranscodeType>) super.transforms(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> override(int size) {
        return (GlideRequestBuilder<TranscodeType>) super.override(size);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> dontTransform() {
        return (GlideRequestBuilder<TranscodeType>) super.dontTransform();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> transition(@NonNull com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> downsample(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequestBuilder<TranscodeType>) super.encodeFormat(format);
    }

    /**
     * The annotation bounds quality to 0 through 100, used together with encodeFormat when the
     * result is encoded.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> encodeQuality(@IntRange(from = 0L, to = 100L) int quality) {
        return (GlideRequestBuilder<TranscodeType>) super.encodeQuality(quality);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.error(drawable);
    }

    /**
     * fallback is shown when the model passed to load is null, whereas error covers a load that
     * was started and failed.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> fallback(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> fitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> format(@NonNull com.bumptech.glide.load.DecodeFormat decodeFormat) {
        return (GlideRequestBuilder<TranscodeType>) super.format(decodeFormat);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> listener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (GlideRequestBuilder<TranscodeType>) super.theme(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * Picks the frame at this time in microseconds when the source is a video; the annotation
     * requires zero or more.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> frame(@IntRange(from = 0L) long frameTimeMicros) {
        return (GlideRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (GlideRequestBuilder<TranscodeType>) super.load(file);
    }

    /**
     * The annotations accept either a raw or a drawable resource id.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * The most general load overload; the typed overloads around it cover common model types with
     * their own annotations.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    @CheckResult
    @Deprecated
    public GlideRequestBuilder<TranscodeType> load(@Nullable URL url) {
        // Deprecated, and the only load overload without @NonNull on the return.
        return (GlideRequestBuilder<TranscodeType>) super.load(url);
    }

    /**
     * Loads from bytes held in memory, such as an encoded image already read.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> lock() {
        return (GlideRequestBuilder<TranscodeType>) super.lock();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    /**
     * The optional... variants below skip resources the transformation cannot handle instead of
     * failing, unlike centerCrop, centerInside, circleCrop and fitCenter above.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }
}
