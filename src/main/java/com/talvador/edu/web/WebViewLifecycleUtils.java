/*
 * Static helpers that apply an activity's resume, pause and destroy steps to a WebView.
 */
package com.talvador.edu.web;

import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebViewLifecycleUtils {

    public static void onResume(WebView webView) {

        webView.onResume();

        // Timers are paused and resumed for every WebView in the process, not just this one.
        webView.resumeTimers();
    }

    public static void onPause(WebView webView) {

        webView.onPause();

        webView.pauseTimers();
    }

    public static void onDestroy(WebView webView) {
        // The parent must be a non-null ViewGroup, or the cast or removeView call fails before any
        // cleanup runs.
        ViewGroup parent = (ViewGroup) webView.getParent();

        parent.removeView(webView);

        webView.clearHistory();

        webView.stopLoading();

        webView.loadUrl("about:blank");

        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        // 销毁WebView
        webView.removeAllViews();
        // Called last, after the view is detached, blanked and stripped of its clients.
        webView.destroy();
    }
}
