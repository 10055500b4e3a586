/*
 * Static helpers for unit conversion, screen and system-bar sizes, and bitmap size checks, most of
 * them reading resources through App.getAppContext(). hasNavigationBar combines a framework
 * boolean resource with the qemu.hw.mainkeys property read by readMainKeysProperty, and
 * getNavigationBarHeight looks up a height only when a bar is reported. Several methods reach
 * hidden platform members by reflection and turn any failure into a fixed fallback: null, 0 or -1
 * depending on the method. compressBitmap uses getBitmapSize to decide whether to scale an image
 * down.
 */
package com.talvador.edu.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.talvador.edu.App;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ScreenUtils {

    /**
     * Throws even when invoked by reflection, so the class is only ever used through its static
     * methods.
     */
    private ScreenUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * dp to px
     *
     * @return px value
     */
    public static int dpToPx(float dpVal) {
        // The cast truncates: at density 2.75, 10dp gives 27.5 and returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal,
                App.getAppContext().getResources().getDisplayMetrics());
    }

    @SuppressLint("ObsoleteSdkInt")
    public static int getBitmapSize(Bitmap bitmap){
        // Picks the best byte count the running API level offers: allocation size from KitKat,
        // which can exceed the pixel data when a bitmap reuses a larger buffer, then getByteCount,
        // then row bytes times height on older releases.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }

        if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }

        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * 获取屏幕信息
     */
    public static ScreenMetrics getScreenInfo(Context context) {
        ScreenMetrics screenMetrics = new ScreenMetrics();
        // Width and height come from the Display while density and pixel sizes come from resource
        // DisplayMetrics, so the two pairs are separate readings and need not match.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        screenMetrics.displayWidth = display.getWidth();
        screenMetrics.displayHeight = display.getHeight();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenMetrics.density = dm.density;
        screenMetrics.widthPixels = dm.widthPixels;
        screenMetrics.heightPixels = dm.heightPixels;
        screenMetrics.scaledDensity = dm.scaledDensity;
        return screenMetrics;
    }

    /**
     * Returns the qemu.hw.mainkeys system property through the hidden
     * SystemProperties.get(String), or null below KitKat or when any reflective step throws.
     */
    private static String readMainKeysProperty() {
        String hasMenuKey = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class<?> ownerClass = Class.forName("android.os.SystemProperties");
                Class<?>[] param = new Class[1];
                param[0] = String.class;
                Method getter = ownerClass.getDeclaredMethod("get", param);
                getter.setAccessible(true);
                Object[] object = new Object[1];
                object[0] = "qemu.hw.mainkeys";
                hasMenuKey = (String) getter.invoke(null, object);
            } catch (Throwable e) {
                // Do nothing, failed to read the property
            }
        }
        return hasMenuKey;
    }

    /**
     * @Title: getNavigationBarHeight
     * @Description: 只有当前显示导航栏情况下, 返回导航栏的高度;
     * @return int 导航栏的高度, 没有导航栏时为0;
     */
    public static int getNavigationBarHeight() {
        // Returns 0 both when no bar is reported and when the framework dimen is missing, since
        // getIdentifier then gives 0.
        if (hasNavigationBar()) {
            Resources mResources = App.getAppContext().getResources();
            int resourceId = mResources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return mResources.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }


    /**
     * 通过反射调用 getRealMetrics 获取真实屏幕高度, 失败时返回0
     */
    public static int getRealScreenHeight(Activity activity){
        // getRealMetrics fills metrics with the full physical height including system bars; it is
        // called reflectively and any exception yields 0, so callers must treat 0 as unknown.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();

        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");

            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, metrics);
            return metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int getActivityDisplayHeight (Activity activity){
        // Uses the deprecated Display.getHeight on the activity's window manager, not the real
        // metrics read by getRealScreenHeight.
        return activity.getWindowManager().getDefaultDisplay().getHeight();
    }


    /**
     * 获取屏幕的 高度
     */
    public static int getScreenHeight() {
        WindowManager windowManager = (WindowManager) App.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics reports the area available to the app, so heightPixels can be smaller than
        // the value from getRealScreenHeight.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth(){
        WindowManager windowManager = (WindowManager) App.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }


    /**
     * 通过反射获取状态栏高度
     * 获取到的原始尺寸,单位是PX
     *
     * @return 状态栏高度, 失败时为-1
     */
    public static int getStatusBarHeight() {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        // statusBarHeight keeps -1 unless every step succeeds: find the internal status_bar_height
        // dimen id, parse its string form into an int, convert it to pixels. Callers must check
        // for -1, unlike the 0 fallback of getNavigationBarHeight.
        int resourceId = 0, statusBarHeight = -1;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            resourceId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = App.getAppContext().getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 获取可用屏幕尺寸
     */
    public static int getDisplayHeight() {
        WindowManager wm = (WindowManager) App.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * 是否包含虚拟导航条
     *
     * @return true是
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static boolean hasNavigationBar() {
        Resources res = App.getAppContext().getResources();
        // config_showNavigationBar gives the framework default; a mainkeys value of "1" forces no
        // bar, "0" forces one, and any other value including null keeps the default.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag (qemu.hw.mainkeys)
            String sNavBarOverride = readMainKeysProperty();
            if ("1".equals(sNavBarOverride)) {
                return false;
            } else if ("0".equals(sNavBarOverride)) {
                return true;
            } else {
                return hasNav;
            }
        } else { // fallback
            // When the resource is absent, a device without a permanent menu key is assumed to
            // show a navigation bar.
            return !ViewConfiguration.get(App.getAppContext()).hasPermanentMenuKey();
        }
    }

    /**
     * px to dp
     *
     * @param pxVal px
     * @return dp value
     */
    public static float pxToDp(final float pxVal) {
        final float scale = App.getAppContext().getResources().getDisplayMetrics().density;
        // Divides by density with no rounding: 54px at density 3 gives 18dp.
        return (pxVal / scale);
    }

    /**
     * px to sp
     *
     * @param pxVal px
     * @return sp value
     */
    public static float pxToSp(final float pxVal) {
        final float fontScale = App.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font scale, so 45px at scaledDensity 3 gives 15sp.
        return (pxVal / fontScale);
    }


    public static Bitmap compressBitmap (Bitmap oldBitmap , int width , int height){
        if (oldBitmap == null){
            return null;
        }
        LogUtils.warn("getBitmapSize = " , "" + getBitmapSize(oldBitmap));
        // Bitmaps below 100,000,000 bytes come back as the same object; larger ones are copied at
        // half width and height, a quarter of the bytes, e.g. 8000x4000 ARGB_8888 at 128,000,000
        // bytes becomes 4000x2000 at 32,000,000 bytes. The original is left as it was for the
        // caller.
        if (getBitmapSize(oldBitmap) < 100000000){
            return oldBitmap;
        }

        int oldHeight = oldBitmap.getHeight();
        int oldWidth = oldBitmap.getWidth();
        Bitmap newBitmap = null;
        Matrix matrix = new Matrix();
        //设置缩放比例
        matrix.postScale(0.5f, 0.5f);
        //返回缩放后的bitmap
        newBitmap = Bitmap.createBitmap(oldBitmap , 0 , 0 , oldWidth , oldHeight , matrix , true);

        return newBitmap;
    }

    /**
     * sp to px
     *
     * @return px value
     */
    public static int spToPx(float spVal) {
        // Truncates like dpToPx: 15sp at scaledDensity 3.3 gives 49.5 and returns 49.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal,
                App.getAppContext().getResources().getDisplayMetrics());
    }

}
