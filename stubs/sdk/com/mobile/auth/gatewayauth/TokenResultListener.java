/*
 * Stand-in for the Aliyun number authentication SDK's TokenResultListener, which no registry
 * serves. Written from the app's calls only: the answers to PhoneNumberAuthHelper.getLoginToken,
 * each a JSON text that TokenRet.fromJson reads.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
