/*
 * A WebView that every constructor configures the same way for formula pages, with JavaScript and
 * DOM storage on, zoom controls off and text zoom fixed at 100 percent. It reports the raw content
 * height as its scroll range and asks for a new layout when its height changes by more than 10
 * pixels. It also consumes drag moves, so touch cannot scroll the page. MathFormulaWebViewClient
 * adds the JavaScript bridge and the MathJax injection on top of these settings.
 */
package com.talvador.edu.web.mathWeb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class MathFormulaWebView extends WebView {

    public MathFormulaWebView(Context context) {
        super(context);
        init();
    }

    public MathFormulaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MathFormulaWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        setupWebView();
    }


    /**
     * JavaScript must be on for the script that MathFormulaWebViewClient evaluates after each page
     * finishes, for its MathJaxCallback bridge and for controller calls such as typesetMath and
     * setNightMode.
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

    @Override
    public int computeVerticalScrollRange() {
        // Returns getContentHeight unscaled, in CSS pixels; ScrollMathFormulaWebView multiplies
        // the same value by getScale instead.
        return getContentHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 使用父类默认测量
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 只在高度显著变化时触发布局请求
        if (Math.abs(h - oldh) > 10) { // 忽略微小变化
            requestLayout();
        }
    }

    // 禁用用户滑动，其他触摸事件正常处理
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 拦截滑动事件，阻止用户滑动行为
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Only ACTION_MOVE is consumed, so DOWN and UP still reach WebView and taps keep
            // working, while drags never scroll the content.
            return true; // 消费掉移动事件，阻止滚动
        }
        // 其他事件（如按下、抬起）正常处理
        return super.onTouchEvent(event);
    }
}
