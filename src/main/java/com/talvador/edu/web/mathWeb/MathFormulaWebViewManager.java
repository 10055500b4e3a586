/*
 * Wraps one MathFormulaWebView. The constructor attaches a MathFormulaWebViewClient, and the other
 * methods load a URL, re-run MathJax typesetting, switch body colours for night mode and finally
 * tear the view down.
 */
package com.talvador.edu.web.mathWeb;

/**
 * 数学公式WebView管理器
 */
public class MathFormulaWebViewManager {
    
    private MathFormulaWebView webView;
    private MathFormulaWebViewClient webViewClient;
    
    /**
     * 构造函数
     */
    public MathFormulaWebViewManager(MathFormulaWebView webView) {
        // setupWebView dereferences webView, so a null view fails here even though the other
        // methods check for null.
        this.webView = webView;
        setupWebView();
    }
    
    /**
     * 初始化WebView
     */
    private void setupWebView() {
        // 设置WebViewClient
        webViewClient = new MathFormulaWebViewClient(webView);
        webView.setWebViewClient(webViewClient);
    }
    
    /**
     * 加载数学公式内容
     */
    public void loadMathUrl(String url) {
        if (webView != null && url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }
    
    /**
     * 重新渲染数学公式
     */
    public void reRenderMathFormulas() {
        if (webView != null) {
            // The typeof guard makes this a no-op when the loaded page has no MathJax. Hub.Queue
            // defers the typeset until MathJax finishes any pending work.
            webView.evaluateJavascript("if (typeof MathJax !== 'undefined') { MathJax.Hub.Queue(['Typeset', MathJax.Hub]); }", null);
        }
    }
    
    /**
     * 设置夜间模式
     */
    public void setNightMode(boolean isNightMode) {
        if (webView != null) {
            String js = "document.body.style.backgroundColor = '" + (isNightMode ? "#333333" : "#FFFFFF") + "';" +
                       "document.body.style.color = '" + (isNightMode ? "#FFFFFF" : "#333333") + "';";
            webView.evaluateJavascript(js, null);
        }
    }
    
    /**
     * 清理资源
     */
    public void cleanup() {
        if (webView != null) {
            // Loading stops before destroy. The manager keeps its reference afterwards, so this
            // should be the last call.
            webView.stopLoading();
            webView.destroy();
        }
    }
}
