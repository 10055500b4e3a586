/*
 * Stand-in for the Tencent LiteAV SuperPlayer kit's SuperPlayerGlobalConfig, which no registry
 * serves. Written from the app's calls only: the process-wide player settings the app writes.
 */
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerGlobalConfig {

    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    public boolean enableFloatWindow;
    public TXRect floatViewRect;
    public int maxCacheItem;
    public boolean enableHWAcceleration;
    public int renderMode;

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }

    /** Place and size of the floating window. */
    public static class TXRect {
        public int x;
        public int y;
        public int width;
        public int height;
    }
}
