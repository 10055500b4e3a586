/*
 * Stand-in for the Umeng share SDK's PlatformConfig, which no registry serves. Written from the
 * app's calls only: it keeps the WeChat settings the app gives it.
 */
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinId;
    private static String weixinSecret;
    private static String wxFileProvider;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
