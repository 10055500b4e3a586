package com.talvador.edu.utils;

/**
 * 手机屏幕信息
 */
public class ScreenMetrics {
    public int displayWidth; //屏幕宽度 | Screen Width
    public int displayHeight; //屏幕高度 | Screen Height
    /**
     * Nothing in this class sets widthPixels or heightPixels, or relates them to displayWidth and
     * displayHeight.
     */
    public int widthPixels;
    public int heightPixels;
    public float density; // 密度 | Density
    public float scaledDensity; // 字体缩放密度 | Scaled density

    @Override
    public String toString() {
        // The label reads "AbDisplayMetrics", not the class name.
        return "AbDisplayMetrics [displayWidth=" + displayWidth + ", displayHeight=" + displayHeight + ", widthPixels="
                + widthPixels + ", heightPixels=" + heightPixels + ", density=" + density + ", scaledDensity="
                + scaledDensity + "]";
    }
}
