/*
 * Shows LaTeX through a MathView, which is a WebView, and forces one text color and font size onto
 * the whole page by injecting a CSS style element with JavaScript. setText, setTextColor,
 * setTextSize and refresh all lead to applyStyles. applyStyles builds the script from the current
 * textColor and textSize fields and posts it three times on the view's message queue. The two
 * progress-bar methods share one flag, so a repeated hide or show returns without scanning the
 * children.
 */
package com.talvador.edu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import io.github.kexanie.library.MathView;

import java.util.Locale;

public class ColorMathView extends MathView {

    /**
     * Full ARGB color; only its RGB part reaches the page, because the alpha byte is masked off
     * when it is formatted.
     */
    private int textColor = Color.BLACK;
    private float textSize = 16f; // 公式字号，以 px 写入样式
    /**
     * Set only once a ProgressBar child has actually been hidden; a view with no ProgressBar child
     * keeps it false.
     */
    private boolean progressHidden = false;

    public ColorMathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // applyStyles works only through page script, so JavaScript is switched on as soon as the
        // view is built.
        enableJavaScript();
    }

    private void enableJavaScript() {
        getSettings().setJavaScriptEnabled(true);
    }

    /**
     * 注入文字颜色、fill/stroke 与字号样式，并分三次延迟执行
     */
    private void applyStyles() {
        // Masks off alpha and pads to six hex digits: Color.BLACK (0xFF000000) becomes "#000000".
        String color = String.format("#%06X", (0xFFFFFF & textColor));
        // Locale.US keeps a dot as the decimal separator, so 16f always becomes "16.0px", a valid
        // CSS length, whatever the device locale.
        String fontSize = String.format(Locale.US, "%.1fpx", textSize);

        // The lookup of 'custom-math-style' runs before the new node is appended, so it finds only
        // the previous one; repeated runs replace the style instead of stacking copies. When
        // MathJax.Hub exists, a re-typeset is queued, and a copy under a second id is added only
        // after that typeset has finished.
        String js =
                "(function() {" +
                "  try {" +
                "    var style = document.createElement('style');" +
                "    style.type = 'text/css';" +
                "    style.id = 'custom-math-style';" +
                "    style.innerHTML = " +
                // 基础元素
                "      'body, body * {" +
                "          color: " + color + " !important;" +
                "          fill: " + color + " !important;" +
                "          stroke: " + color + " !important;" +
                "          font-size: " + fontSize + " !important;" +
                "          min-height: auto !important;" +
                "          line-height: 1.2 !important;" +
                "        } ' +" +
                // MathJax 专有类
                "      '.MathJax, .MathJax_SVG, .MathJax_CHTML {" +
                "          font-size: " + fontSize + " !important;" +
                "          color: " + color + " !important;" +
                "        } ' +" +
                // SVG
                "      '.MathJax svg, .MathJax path, .MathJax line, .MathJax polygon, .MathJax rect, .MathJax circle, .MathJax g {" +
                "          fill: " + color + " !important;" +
                "          stroke: " + color + " !important;" +
                "        }';" +
                "    // 移除旧样式，添加新样式\n" +
                "    var old = document.getElementById('custom-math-style');" +
                "    if (old) old.parentNode.removeChild(old);" +
                "    document.head.appendChild(style);" +
                "    // 🔁 如果 MathJax 存在，监听渲染完成事件\n" +
                "    if (typeof MathJax !== 'undefined' && MathJax.Hub) {" +
                "      MathJax.Hub.Queue(['Typeset', MathJax.Hub]);" +
                "      MathJax.Hub.Queue(function() {" +
                "        // 渲染完成后再次应用样式\n" +
                "        var style2 = document.createElement('style');" +
                "        style2.type = 'text/css';" +
                "        style2.id = 'final-math-style';" +
                "        style2.innerHTML = style.innerHTML;" +
                "        var old2 = document.getElementById('final-math-style');" +
                "        if (old2) old2.parentNode.removeChild(old2);" +
                "        document.head.appendChild(style2);" +
                "      });" +
                "    }" +
                "  } catch(e) {" +
                "    console.error('ColorMathView: Failed to apply styles', e);" +
                "  }" +
                "})()";

        // The same script runs at 300, 600 and 1000 ms, so each later run restyles content that
        // rendered after the earlier ones. Called from setText, which already waits 400 ms, the
        // runs land at 700, 1000 and 1400 ms.
        postDelayed(() -> runScriptAfter300(js), 300L);
        postDelayed(() -> runScriptAfter600(js), 600L);
        postDelayed(() -> runScriptAfter1000(js), 1000L);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void executeJs(String js) {
        // evaluateJavascript exists from API 19 (KitKat); older versions run the script by loading
        // a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(js, ColorMathView::onJsResult);
        } else {
            loadUrl("javascript:" + js);
        }
    }

    /**
     * Result callback for evaluateJavascript; the script's return value is ignored.
     */
    private static void onJsResult(String value) { }

    private void runScriptAfter300(String js) { executeJs(js); }
    private void runScriptAfter600(String js) { executeJs(js); }
    private void runScriptAfter1000(String js) { executeJs(js); }

    public int getTextColor() { return this.textColor; }
    public float getTextSize() { return this.textSize; }
    public void refresh() { this.applyStyles(); }

    /**
     * Only the first ProgressBar among the direct children is hidden.
     */
    public void hideProgressBars() {
        if (progressHidden) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ProgressBar) {
                child.setVisibility(GONE);
                progressHidden = true;
                break;
            }
        }
    }

    public void showProgressBars() {
        if (!progressHidden) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ProgressBar) {
                child.setVisibility(VISIBLE);
                progressHidden = false;
                break;
            }
        }
    }

    @Override
    public void setText(String latex) {
        super.setText(latex);
        postDelayed(this::applyStyles, 400);
    }

    /**
     * A new color shows only when the posted script runs, the first time 300 ms later.
     */
    public void setTextColor(int color) {
        this.textColor = color;
        this.applyStyles();
    }

    /**
     * 设置公式字号，非正数时使用 16。
     */
    public void setTextSize(float size) {
        this.textSize = (size <= 0f) ? 16f : size;
        this.applyStyles();
    }
}
