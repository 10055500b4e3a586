/*
 * Shows a custom toast carrying the given message, anchored to the top of the screen and pushed
 * down by half the display height. The two methods differ only in duration. Each posts a runnable
 * that cancels any toast still held in the shared static mToast, then inflates the layout and
 * shows a fresh toast. A new message therefore replaces the previous one instead of queuing behind
 * it.
 */
package com.talvador.edu.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talvador.edu.App;
import com.talvador.edu.R;

public class ToastCollectUtil {

    /**
     * The toast last shown, or null. Replacing it on every call keeps at most one of these toasts
     * on screen.
     */
    private static Toast mToast;

    public static final void showLongToast(final String message) {
        // mToast is read and replaced only inside the runnable handed to post.
        MainThreadHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (null != mToast) {
                    mToast.cancel();
                    mToast = null;
                }
                View toastLayout = LayoutInflater.from(App.getAppContext()).inflate(R.layout.layout_custom_toast_collect, null);
                TextView tv_toast = toastLayout.findViewById(R.id.tv_toast);
                tv_toast.setText(message);
                mToast = new Toast(App.getAppContext());
                int height = ScreenUtils.getDisplayHeight();
                // TOP gravity with a y offset of half the display height puts the toast's top edge
                // at mid-screen. For example, a display height of 1920 gives an offset of 960.
                mToast.setGravity(Gravity.TOP, 0, (height/2));
                mToast.setDuration(Toast.LENGTH_LONG);
                mToast.setView(toastLayout);
                mToast.show();
            }
        });
    }

    public static final void showShortToast(final String message) {
        MainThreadHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (null != mToast) {
                    mToast.cancel();
                    mToast = null;
                }
                View toastLayout = LayoutInflater.from(App.getAppContext()).inflate(R.layout.layout_custom_toast_collect, null);
                TextView tv_toast = toastLayout.findViewById(R.id.tv_toast);
                tv_toast.setText(message);
                mToast = new Toast(App.getAppContext());
                int height = ScreenUtils.getDisplayHeight();
                mToast.setGravity(Gravity.TOP, 0, (height/2));
                mToast.setDuration(Toast.LENGTH_SHORT);
                mToast.setView(toastLayout);
                mToast.show();
            }
        });
    }



}
