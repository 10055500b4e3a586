/*
 * Wraps a MathFormulaWebView. The constructor installs a MathFormulaWebViewClient on it, after
 * which callers load pages, re-run MathJax typesetting and recolor the page body through
 * JavaScript, then call release to stop and destroy the view.
 */
package com.talvador.edu.web.mathWeb;

import android.webkit.WebView;

// MathFormulaWebView 的控制器类
public class MathFormulaController {
    private MathFormulaWebView webView;
    private MathFormulaWebViewClient client;

    /**
     * The view must be non-null here, because setupClient calls setWebViewClient on it without the
     * null check that the other methods make.
     */
    public MathFormulaController(MathFormulaWebView webView) {
        this.webView = webView;
        setupClient();
    }

    private void setupClient() {
        client = new MathFormulaWebViewClient(webView);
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
            // The typeof guard makes this do nothing until the page defines MathJax, for example
            // before the client's injection in onPageFinished.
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
