/*
 * Stand-in for the MathView library's MathView (io.github.kexanie.library), which no registry
 * serves. Written from the app's calls only: a WebView that shows the text it is given (as plain
 * HTML-escaped text; no formula typesetting) and keeps the engine number the app picks.
 */
package io.github.kexanie.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MathView extends WebView {

    private String text = "";
    private int engine;

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        String html = "<html><body>" + TextUtils.htmlEncode(this.text) + "</body></html>";
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public void setEngine(int engine) {
        this.engine = engine;
    }
}
