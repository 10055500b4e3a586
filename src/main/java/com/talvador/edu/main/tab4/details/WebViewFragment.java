/*
 * Shows a web page in a NestedScrollWebView inside a fragment. initView sets up the WebView's
 * settings and client. The url field links loadUrl and initData: a url handed over while mWebView
 * is still null is loaded later by initData, and one handed over after that loads at once.
 * onResume and onPause are passed on to the WebView.
 */
package com.talvador.edu.main.tab4.details;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseFragment;
import com.talvador.edu.base.BasePresenter;
import com.talvador.edu.base.BaseView;
import com.talvador.edu.widget.NestedScrollWebView;

/**
 * 课程介绍页：在课程详情的第三个页签里显示介绍网页。
 * loadUrl may come before the page's view exists; the url is kept and loaded when the view is made.
 */
public class WebViewFragment extends BaseFragment {

    @BindView(R.id.mWebView)
    public NestedScrollWebView mWebView;

    /**
     * Never null, because loadUrl maps null to an empty string; an empty value means there is
     * nothing to load.
     */
    private String url = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Compatibility mode lets a secure page load some insecure content, as far as the platform
        // allows.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Links open inside the page instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * 加载课程介绍网页
     */
    public void loadUrl(String url) {
        this.url = url == null ? "" : url;
        if (mWebView != null && !TextUtils.isEmpty(this.url)) {
            mWebView.loadUrl(this.url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks cover callbacks that arrive while the views are not bound.
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }
}
