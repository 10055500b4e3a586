/*
 * Extends Glide's RequestManager so that its builder factories return GlideRequestBuilder and
 * chains started here keep that type. as() is the one place that constructs a builder; the other
 * factory and load methods call the parent and cast the result, relying on the parent creating
 * builders through as(). setRequestOptions wraps any RequestOptions that is not already an
 * ImageOptions before storing it. The remaining overrides return this manager as
 * GlideRequestManager so configuration calls can be chained.
 */
package com.talvador.edu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.File;
import java.net.URL;

/**
 * 基于Glide的流畅式请求管理器类。
 */
public class GlideRequestManager extends com.bumptech.glide.RequestManager {
    /**
     * Takes the same four collaborators as the parent and passes them straight through; it adds no
     * fields.
     */
    public GlideRequestManager(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle,
                               @NonNull com.bumptech.glide.manager.RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every call to this setter, including any made by the parent, goes through this check, so
     * plain RequestOptions are wrapped before the parent stores them.
     */
    @Override
    public void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions options) {
        // An ImageOptions is passed as given, which avoids wrapping it a second time.
        if (options instanceof ImageOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new ImageOptions().apply(options)); // 包装为 ImageOptions
        }
    }

    /**
     * The single factory behind every builder here. It passes the inherited glide and context
     * fields plus this manager, so the builder is tied to this manager.
     */
    @NonNull
    @Override
    @CheckResult
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Bitmap> asBitmap() {
        // The cast holds as long as the parent creates this builder through as(), which is
        // overridden above to return GlideRequestBuilder; asDrawable, asFile and asGif rely on the
        // same thing.
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<File> asFile() {
        return (GlideRequestBuilder<File>) super.asFile();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
    }

    /**
     * Returns a File builder for model, cast the same way as downloadOnly below.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<File> download(@Nullable Object model) {
        return (GlideRequestBuilder<File>) super.download(model);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<File> downloadOnly() {
        return (GlideRequestBuilder<File>) super.downloadOnly();
    }

    /**
     * The synchronized modifier is not inherited, so it is repeated here to keep the call holding
     * this manager's lock.
     */
    @NonNull
    @Override
    public synchronized GlideRequestManager setDefaultRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions options) {
        return (GlideRequestManager) super.setDefaultRequestOptions(options);
    }

    @Override
    @NonNull
    public synchronized GlideRequestManager applyDefaultRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions options) {
        return (GlideRequestManager) super.applyDefaultRequestOptions(options);
    }

    /**
     * Only narrows the return type so default listeners can be added in a chain.
     */
    @Override
    @NonNull
    public GlideRequestManager addDefaultRequestListener(com.bumptech.glide.request.RequestListener<Object> requestListener) {
        return (GlideRequestManager) super.addDefaultRequestListener(requestListener);
    }

    /**
     * Each load overload below returns a Drawable builder; the casts rely on the parent building
     * it through asDrawable and so through as().
     */
    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable File file) {
        return (GlideRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    @CheckResult
    @Deprecated
    public GlideRequestBuilder<Drawable> load(@Nullable URL url) {
        // Deprecated and the only load overload here without @NonNull on its result.
        return (GlideRequestBuilder<Drawable>) super.load(url);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }
}
