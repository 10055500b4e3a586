/*
 * Stand-in for the Aliyun number authentication SDK's AbstractPnsViewDelegate, which no registry
 * serves. Written from the app's calls only: it is told the view of an extra layout on the one-key
 * login page (which the stand-in never shows).
 */
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
