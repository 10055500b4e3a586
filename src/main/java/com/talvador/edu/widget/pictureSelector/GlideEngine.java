/*
 * Implements the picture library's ImageEngine with Glide, covering a plain load, a preview load
 * that chooses between a normal view and a long-image view, rounded folder covers and fixed-size
 * grid thumbnails. It keeps no state besides the shared instance; each method starts its own Glide
 * request with the given context. The preview load reports progress through the optional callback:
 * loading is shown when the request starts and hidden on failure or when the bitmap arrives.
 */
package com.talvador.edu.widget.pictureSelector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 图片选择器的图片加载引擎（Glide）。
 * One shared instance; the factory methods all return it.
 */
public class GlideEngine implements ImageEngine {

    /**
     * volatile so that the double-checked locking in createGlideEngine publishes a fully built
     * instance.
     */
    private static volatile GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * createInstance, getInstance and createEngine are other names for createGlideEngine and
     * return the same object.
     */
    public static GlideEngine createInstance() {
        return createGlideEngine();
    }

    public static GlideEngine getInstance() {
        return createGlideEngine();
    }

    public static GlideEngine createEngine() {
        return createGlideEngine();
    }

    /**
     * 加载图片
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // No size is given, so Glide sizes the request to the ImageView.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 预览大图：长图交给可缩放的长图控件，其余显示在 imageView 里。
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // asBitmap makes the width and height available, so the long-image check can run before
        // anything is shown.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // Glide's ImageViewTarget clears the view in super.onLoadStarted, which calls
                // setResource(null) and so onHideLoading; showing the loading indicator afterwards
                // keeps it visible.
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure only the indicator is hidden; the error drawable, if any, is shown by
                // the superclass.
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                // Glide also calls this with null when a load starts, fails or is cleared; the
                // indicator is hidden first, and the null check leaves the views untouched in
                // those cases.
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (resource == null) {
                    return;
                }
                // MediaUtils decides from the bitmap's width and height whether the image counts
                // as long.
                boolean isLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                // Exactly one of the two views is visible, so a preview never shows both a long
                // image and a normal image.
                longImageView.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
                imageView.setVisibility(isLongImage ? View.GONE : View.VISIBLE);
                if (isLongImage) {
                    // The long view gets quick scale, pinch zoom, a 100 ms double-tap zoom that
                    // centres on the tap, and center-crop as its minimum scale.
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    longImageView.setDoubleTapZoomDuration(100);
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                    longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    /**
     * 相册目录封面：小图、圆角
     */
    @Override
    public void loadFolderImage(@NonNull final Context context, @NonNull String url, @NonNull final ImageView imageView) {
        // The 180 x 180 override times sizeMultiplier 0.5 decodes a 90 x 90 px bitmap,
        // center-cropped, with the library placeholder shown while it loads.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The corner radius is in pixels, applied to the decoded bitmap.
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        drawable.setCornerRadius(8);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * 相册列表里的缩略图
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid thumbnails are decoded at 200 x 200 px and center-cropped, with the same
        // placeholder shown while they load.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder)
                .into(imageView);
    }
}
