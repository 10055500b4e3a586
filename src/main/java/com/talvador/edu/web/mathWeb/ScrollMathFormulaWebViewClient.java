/*
 * Mirrors MathFormulaWebViewClient for ScrollMathFormulaWebView. onPageStarted clears jsInjected,
 * and onPageFinished evaluates the CommonUtils2 MathJax script once per load. The page's calls to
 * MathJaxCallback.onMathJaxRendered are debounced onto the main thread to re-request layout.
 * Certificate errors cancel loading and show a short toast.
 */
package com.talvador.edu.web.mathWeb;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvador.edu.utils.CommonUtils2;
import com.talvador.edu.utils.CustomToastUtils;

public class ScrollMathFormulaWebViewClient extends WebViewClient {
    private ScrollMathFormulaWebView webView;
    /**
     * This flag guards injectMathJax, so repeated onPageFinished calls for one load do not
     * evaluate the script twice.
     */
    private boolean jsInjected = false;
    // 用于主线程操作的Handler（关键：确保WebView操作在主线程）
    private Handler handler = new Handler(Looper.getMainLooper());

    // 布局更新Runnable（关键：在主线程执行）
    private Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            // isShown skips the layout when the view or an ancestor is not visible, for example
            // after the view was hidden during the 200 ms delay.
            if (webView != null && webView.isShown()) {
                webView.requestLayout();
            }
        }
    };

    public ScrollMathFormulaWebViewClient(ScrollMathFormulaWebView webView) {
        this.webView = webView;
        // 添加JavaScript接口用于MathJax回调（需在页面加载前添加才能生效）
        if (webView != null) {
            webView.addJavascriptInterface(new ScrollMathJaxBridge(), "MathJaxCallback");
        }
    }


    // 注入MathJax引擎和回调接口
    private void injectMathJax(WebView view) {
        if (jsInjected) {
            return;
        }
        // 执行MathJax脚本注入和渲染
        view.evaluateJavascript(CommonUtils2.getMathJaxScript(), null);

        jsInjected = true;
    }


    // MathJax回调桥接类 - 适配后台线程执行
    public class ScrollMathJaxBridge {
        private ScrollMathJaxBridge() {}

        /**
         * The page calls this on a WebView background thread. A call arriving inside the 200 ms
         * window replaces the pending runnable, so calls at 0, 50 and 150 ms produce one layout at
         * about 350 ms.
         */
        @JavascriptInterface
        public void onMathJaxRendered() {
            // 移除之前的布局任务，避免堆积
            handler.removeCallbacks(layoutRunnable);
            // 渲染完成后延迟更新布局，适配高度
            handler.postDelayed(layoutRunnable, 200);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // 页面加载完成后注入MathJax引擎
        injectMathJax(view);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        jsInjected = false;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 处理 SSL 错误
        handler.cancel(); // 取消加载
        // 显示错误信息给用户
        CustomToastUtils.showShortToast("页面证书无效，无法安全加载");
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // 默认行为：返回 null 表示继续正常加载
        return super.shouldInterceptRequest(view, request);
    }

}
