package com.talvador.edu.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper, so code on any thread can post work that touches views.
 * App.onCreate creates it through init().
 */
public class MainThreadHandler extends Handler {

    private static MainThreadHandler instance;

    private MainThreadHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized void init() {
        if (instance == null) {
            instance = new MainThreadHandler();
        }
    }

    public static synchronized MainThreadHandler getInstance() {
        if (instance == null) {
            init();
        }
        return instance;
    }
}
