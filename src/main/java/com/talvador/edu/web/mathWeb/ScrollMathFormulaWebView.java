/*
 * A WebView with the same settings as MathFormulaWebView, applied from every constructor, but with
 * no touch override, so users can drag-scroll the content even though the scrollbar is hidden. Its
 * scroll range is the content height scaled to view pixels. It asks for a new layout when its
 * height moves by more than 10 pixels.
 */
package com.talvador.edu.web.mathWeb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ScrollMathFormulaWebView extends WebView {

    public ScrollMathFormulaWebView(Context context) {
        super(context);
        init();
    }

    public ScrollMathFormulaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollMathFormulaWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        setupWebView();
    }


    /**
     * JavaScript is required by the script that ScrollMathFormulaWebViewClient evaluates after
     * each page finishes, by its MathJaxCallback bridge and by the controller's typeset and
     * night-mode calls.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings settings = this.getSettings();

        // 取消系统滚动条
        this.setVerticalScrollBarEnabled(false);

        // 启用JavaScript执行
        settings.setJavaScriptEnabled(true);

        // 启用DOM存储
        settings.setDomStorageEnabled(true);

        // 启用数据库存储
        settings.setDatabaseEnabled(true);

        // 使用默认缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 启用应用缓存
        settings.setAppCacheEnabled(true);

        // 设置应用缓存路径
        settings.setAppCachePath(this.getContext().getCacheDir().getPath());

        // 启用硬件加速
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // 禁用地理定位
        settings.setGeolocationEnabled(false);

        // 混合内容使用兼容模式（脚本等主动内容不从HTTP加载）
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // 设置默认编码
        settings.setDefaultTextEncodingName("UTF-8");

        // 禁用缩放控件
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        // 设置默认缩放比例
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        // 启用宽屏支持
        settings.setUseWideViewPort(true);

        // 加载完成后适配屏幕宽度
        settings.setLoadWithOverviewMode(true);

        // 设置文本缩放比例
        settings.setTextZoom(100);
    }

    /**
     * The scroll range is the page content height from getContentHeight, scaled to view pixels,
     * replacing WebView's own computation.
     */
    @Override
    public int computeVerticalScrollRange() {
        // For example, 1200 content pixels at scale 1.5 give a range of 1800; the cast truncates,
        // so 1200 at scale 1.333 gives 1599.
        return (int) (getContentHeight() * getScale());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 使用父类默认测量
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 只在高度显著变化时触发布局请求
        if (Math.abs(h - oldh) > 10) { // 忽略微小变化
            requestLayout();
        }
    }
}
