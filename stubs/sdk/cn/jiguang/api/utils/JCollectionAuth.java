/*
 * Stand-in for the JCore Android SDK's JCollectionAuth (cn.jiguang.api.utils), which no registry
 * serves. Written from the app's calls only: it keeps whether the user consented to data
 * collection (the stand-in collects nothing either way).
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static boolean auth;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }
}
