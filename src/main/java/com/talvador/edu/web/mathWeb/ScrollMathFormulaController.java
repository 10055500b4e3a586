/*
 * Does the same job as MathFormulaController for ScrollMathFormulaWebView. The constructor
 * installs a ScrollMathFormulaWebViewClient, after which callers load pages, re-run MathJax
 * typesetting and recolor the body, then call release to stop and destroy the view.
 */
package com.talvador.edu.web.mathWeb;

import android.webkit.WebView;

// ScrollMathFormulaWebView 的控制器类
public class ScrollMathFormulaController {
    private ScrollMathFormulaWebView webView;
    private ScrollMathFormulaWebViewClient client;

    /**
     * The view must be non-null, because setupClient dereferences it without a check, unlike every
     * other method here.
     */
    public ScrollMathFormulaController(ScrollMathFormulaWebView webView) {
        this.webView = webView;
        setupClient();
    }

    private void setupClient() {
        client = new ScrollMathFormulaWebViewClient(webView);
        webView.setWebViewClient(client);
    }

    public void release() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
    }

    // 加载URL
    public void loadUrl(String url) {
        if (webView != null && url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }
    // 手动触发重新渲染
    public void typesetMath() {
        if (webView != null) {
            // Queues a full Typeset pass only when the page already defines MathJax; before the
            // client injects its script, this call does nothing.
            webView.evaluateJavascript(
                    "if (typeof MathJax !== 'undefined') { MathJax.Hub.Queue(['Typeset', MathJax.Hub]); }",
                    null
            );
        }
    }

    /**
     * 设置夜间模式
     *
     * @param isNightMode 是否使用夜间模式
     */
    public void setNightMode(boolean isNightMode) {
        if (webView != null) {
            // 执行JavaScript来切换夜间模式
            String js = "document.body.style.backgroundColor = '" +
                    (isNightMode ? "#333333" : "#FFFFFF") + "';" +
                    "document.body.style.color = '" +
                    (isNightMode ? "#FFFFFF" : "#333333") + "';";

            webView.evaluateJavascript(js, null);
        }
    }
}
