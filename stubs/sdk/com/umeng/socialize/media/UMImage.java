/*
 * Stand-in for the Umeng share SDK's UMImage, which no registry serves. Written from the app's
 * calls only: a shared image given by its url.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
