/*
 * Stand-in for the Umeng share SDK's UMShareAPI, which no registry serves. Written from the app's
 * calls only. Third-party login is a service that this stand-in does not reach: every request
 * answers through the app's listener, onStart then onError, that the platform is not installed.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answerNotInstalled(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answerNotInstalled(platform, ACTION_GET_PROFILE, listener);
    }

    private void answerNotInstalled(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        listener.onError(platform, action, new Throwable(platform + " is not installed"));
    }
}
