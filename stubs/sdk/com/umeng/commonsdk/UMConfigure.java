/*
 * Stand-in for the Umeng common SDK's UMConfigure, which no registry serves. Written from the
 * app's calls only: it keeps the key and channel the app starts it with; nothing is sent anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
    }
}
