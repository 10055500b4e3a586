/*
 * Shows a short or long toast built from the layout_custom_toast_collect layout, with its tv_toast
 * text set to the given message. The work is posted through MainThreadHandler's instance instead
 * of running in the caller. One static field holds the toast now showing, and both show methods
 * share it, so each new toast cancels the one before it. That field belongs to this class alone,
 * so a toast from CustomToastUtils is not cancelled here.
 */
package com.talvador.edu.utils;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talvador.edu.App;
import com.talvador.edu.R;

public class CollectToastUtils {
    /**
     * The one toast this class may still be showing, or null; it is replaced on each show.
     */
    private static Toast toast;

    public static Toast getToast() {
        return toast;
    }

    public static Toast setToast(Toast toast) {
        CollectToastUtils.toast = toast;
        return toast;
    }

    /**
     * Cancels any toast still on screen, inflates a new view and shows it for Toast.LENGTH_LONG.
     */
    public static final void showLongToast(final String msg) {
        MainThreadHandler.getInstance().post(new Runnable() {
            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                // Cancelling first means rapid calls show only the latest message instead of
                // queueing one after another.
                if (getToast() != null) {
                    getToast().cancel();
                    setToast(null);
                }
                View layoutView = LayoutInflater.from(App.getAppContext()).inflate(R.layout.layout_custom_toast_collect, null);
                TextView tvToast = layoutView.findViewById(R.id.tv_toast);
                tvToast.setText(msg);

                setToast(new Toast(App.getAppContext()));
                int y = ScreenUtils.getDisplayHeight();
                // TOP gravity with a y offset of half the display height puts the toast's top edge
                // near mid-screen; for a 2000 px display the offset is 1000.
                getToast().setGravity(Gravity.TOP, 0, y / 2);
                getToast().setDuration(Toast.LENGTH_LONG);
                getToast().setView(layoutView);
                getToast().show();
            }
        });
    }

    /**
     * Same steps as showLongToast, but the toast lasts Toast.LENGTH_SHORT.
     */
    public static final void showShortToast(final String msg) {
        MainThreadHandler.getInstance().post(new Runnable() {
            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                if (getToast() != null) {
                    getToast().cancel();
                    setToast(null);
                }
                View layoutView = LayoutInflater.from(App.getAppContext()).inflate(R.layout.layout_custom_toast_collect, null);
                TextView tvToast = layoutView.findViewById(R.id.tv_toast);
                tvToast.setText(msg);

                setToast(new Toast(App.getAppContext()));
                int y = ScreenUtils.getDisplayHeight();
                getToast().setGravity(Gravity.TOP, 0, y / 2);
                getToast().setDuration(Toast.LENGTH_SHORT);
                getToast().setView(layoutView);
                getToast().show();
            }
        });
    }
}
