/*
 * Stand-in for the Aliyun number authentication SDK's AuthUIControlClickListener, which no
 * registry serves. Written from the app's calls only: clicks on the one-key login page (which the
 * stand-in never shows).
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
