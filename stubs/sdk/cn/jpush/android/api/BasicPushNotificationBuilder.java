/*
 * Stand-in for the JPush Android SDK's BasicPushNotificationBuilder, which no registry serves.
 * Written from the app's calls only: it holds the icon, flags and defaults that the app sets for
 * push notifications.
 */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    protected final Context context;

    public BasicPushNotificationBuilder(Context context) {
        this.context = context;
    }
}
