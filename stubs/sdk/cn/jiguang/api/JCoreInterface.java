/*
 * Stand-in for the JCore Android SDK's JCoreInterface (cn.jiguang.api), which no registry serves.
 * Written from the app's calls only: it keeps whether the push host may wake the app.
 */
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {

    private static boolean wakeEnable = true;

    public static void setWakeEnable(Context context, boolean enable) {
        wakeEnable = enable;
    }
}
