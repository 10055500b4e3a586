package com.talvador.edu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;

import c.b0_2;
import c.c0_2;
import c.g0_2;

import java.io.File;
import java.net.URL;

/**
 * 基于Glide的流畅式请求管理器类。
 */
public class GlideRequestManager extends com.bumptech.glide.RequestManager {
    public GlideRequestManager(@b0_2 com.bumptech.glide.Glide glide, @b0_2 com.bumptech.glide.manager.Lifecycle lifecycle,
                               @b0_2 com.bumptech.glide.manager.RequestManagerTreeNode treeNode, @b0_2 Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void Y(@b0_2 com.bumptech.glide.request.RequestOptions options) {
        // Options that are already ImageOptions pass straight through. Any other RequestOptions is
        // copied onto a fresh ImageOptions first, so the caller's instance is not the one handed
        // up.
        if (options instanceof ImageOptions) {
            super.Y(options);
        } else {
            super.Y(new ImageOptions().apply(options)); // 包装为 ImageOptions
        }
    }

    @b0_2
    @Override
    @CheckResult
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@b0_2 Class<ResourceType> resourceClass) {
        // Every typed builder is created here, which is what lets the casts in the methods below
        // succeed.
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<Bitmap> v() {
        // The cast holds only while the parent builds this builder through the as() override
        // above.
        return (GlideRequestBuilder<Bitmap>) super.v();
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> w() {
        return (GlideRequestBuilder<Drawable>) super.w();
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<File> x() {
        return (GlideRequestBuilder<File>) super.x();
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> y() {
        return (GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable>) super.y();
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<File> B(@c0_2 Object model) {
        return (GlideRequestBuilder<File>) super.B(model);
    }

    @b0_2
    @Override
    @CheckResult
    public GlideRequestBuilder<File> C() {
        return (GlideRequestBuilder<File>) super.C();
    }

    @b0_2
    @Override
    public synchronized GlideRequestManager W(@b0_2 com.bumptech.glide.request.RequestOptions options) {
        // Kept synchronized, matching the parent's locking on this manager.
        return (GlideRequestManager) super.W(options);
    }

    @Override
    @b0_2
    public synchronized GlideRequestManager t(@b0_2 com.bumptech.glide.request.RequestOptions options) {
        return (GlideRequestManager) super.t(options);
    }

    @Override
    @b0_2
    public GlideRequestManager addDefaultRequestListener(com.bumptech.glide.request.RequestListener<Object> requestListener) {
        // The cast returns this manager so that calls can keep chaining with the subclass type.
        return (GlideRequestManager) super.addDefaultRequestListener(requestListener);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@c0_2 Bitmap bitmap) {
        // Each load overload here yields a Drawable-typed builder whatever the model type is.
        return (GlideRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@c0_2 Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@c0_2 Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@c0_2 File file) {
        return (GlideRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@c0_2 @g0_2 @c.p_2 Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<Drawable> m(@c0_2 Object model) {
        return (GlideRequestBuilder<Drawable>) super.m(model);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@c0_2 String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    @CheckResult
    @Deprecated
    public GlideRequestBuilder<Drawable> load(@c0_2 URL url) {
        return (GlideRequestBuilder<Drawable>) super.load(url);
    }

    @Override
    @b0_2
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@c0_2 byte[] model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }
}
