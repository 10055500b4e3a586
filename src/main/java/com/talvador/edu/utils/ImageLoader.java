package com.talvador.edu.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry of the app's Glide API: the request manager it returns builds GlideRequestBuilder and
 * ImageOptions, so calls chain with the app's types. Glide makes GlideRequestManager through
 * com.bumptech.glide.GeneratedAppGlideModuleImpl.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * The request manager for context, bound to the lifecycle of the activity behind it when
     * there is one.
     */
    @NonNull
    public static GlideRequestManager with(@NonNull Context context) {
        return (GlideRequestManager) Glide.with(context);
    }
}
