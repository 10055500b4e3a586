/*
 * Stand-in for the Aliyun number authentication SDK's PhoneNumberAuthHelper, which no registry
 * serves. Written from the app's calls only. Sign-in through the carrier is a service that this
 * stand-in does not reach: getLoginToken answers, on the main thread, onTokenFailed with code
 * "600002" (one-key login is not available here), so the app goes on to its phone login. It never
 * answers onTokenSuccess and never shows the one-key login page.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener tokenListener;
    private String sdkInfo;
    private AuthUIConfig uiConfig;
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private AuthUIControlClickListener uiClickListener;

    private PhoneNumberAuthHelper() {
    }

    /** One helper per process; each call sets the listener that later answers go to. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        this.sdkInfo = info;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.tokenListener = listener;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        final TokenResultListener listener = tokenListener;
        if (listener == null) return;
        final String ret;
        try {
            ret = new JSONObject()
                    .put("code", "600002")
                    .put("msg", "one-key login is not available")
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed(ret);
            }
        });
    }

    /** Closes the one-key login page; the stand-in never opens it, so there is nothing to close. */
    public void quitLoginPage() {
    }
}
