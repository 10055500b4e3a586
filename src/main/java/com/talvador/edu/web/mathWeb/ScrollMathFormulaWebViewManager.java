/*
 * Same wrapper as MathFormulaWebViewManager, but for ScrollMathFormulaWebView, whose
 * ScrollMathFormulaWebViewClient is attached in the constructor. Loading, MathJax re-typesetting,
 * night colours and teardown all work the same way.
 */
package com.talvador.edu.web.mathWeb;

public class ScrollMathFormulaWebViewManager {

    private ScrollMathFormulaWebView webView;
    private ScrollMathFormulaWebViewClient webViewClient;

    public ScrollMathFormulaWebViewManager(ScrollMathFormulaWebView webView) {
        this.webView = webView;
        setupWebView();
    }

    private void setupWebView() {
        webViewClient = new ScrollMathFormulaWebViewClient(webView);
        webView.setWebViewClient(webViewClient);
    }

    public void loadMathUrl(String url) {
        // A null or empty URL is ignored without any error being reported.
        if (webView != null && url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }

    public void reRenderMathFormulas() {
        if (webView != null) {
            webView.evaluateJavascript("if (typeof MathJax !== 'undefined') { MathJax.Hub.Queue(['Typeset', MathJax.Hub]); }", null);
        }
    }

    public void setNightMode(boolean isNightMode) {
        if (webView != null) {
            // Night mode uses a #333333 background with white text. Day mode swaps them to a white
            // background with #333333 text.
            String js = "document.body.style.backgroundColor = '" + (isNightMode ? "#333333" : "#FFFFFF") + "';" +
                       "document.body.style.color = '" + (isNightMode ? "#FFFFFF" : "#333333") + "';";
            webView.evaluateJavascript(js, null);
        }
    }

    public void cleanup() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
    }
}
