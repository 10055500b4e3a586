package com.talvador.edu.utils;

/**
 * Guards taps against repeats: one accepted tap blocks further ones for a short interval.
 */
public class ClickUtils {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;
    private static long lastLogoutTime;

    /**
     * Returns true when this call comes within 500 ms of the last accepted one, so the caller
     * ignores it. Only an accepted call (false) restarts the interval.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * The same 500 ms guard for App.forceLogout, on its own clock so that a tap just before a
     * logout reply does not suppress it: true when called again within 500 ms of the last call
     * that returned false, so the repeated logout is skipped.
     */
    public static synchronized boolean isRepeatedLogout() {
        long now = System.currentTimeMillis();
        if (now - lastLogoutTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastLogoutTime = now;
        return false;
    }
}
