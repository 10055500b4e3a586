/*
 * Stand-in for the JPush Android SDK's JPushInterface (cn.jpush.android.api), which no registry
 * serves. Written from the app's calls only; it is not the vendor's code. The push service is a
 * host: this keeps the settings and the alias the app gives it and answers the alias callback. It
 * never makes up a message: the app's receivers get one only when something sends them the
 * "cn.jpush.android.intent.*" broadcast.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static boolean debugMode;
    private static boolean initialized;
    private static String alias = "";
    private static final Set<String> tags = new LinkedHashSet<>();
    private static BasicPushNotificationBuilder defaultBuilder;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    /**
     * Keeps the alias ("" clears it) and answers the callback with code 0 (done), the alias and
     * the tags kept.
     */
    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias == null ? "" : newAlias;
        if (callback != null) {
            callback.gotResult(0, alias, Collections.unmodifiableSet(new LinkedHashSet<>(tags)));
        }
    }
}
