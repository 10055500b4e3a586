package com.talvador.edu.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import c.i_2;
import c.m0_2;

import com.talvador.edu.R;

public class MyWebViewActivity_ViewBinding implements Unbinder {
  private MyWebViewActivity target;

  @m0_2
  public MyWebViewActivity_ViewBinding(MyWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @m0_2
  public MyWebViewActivity_ViewBinding(MyWebViewActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.f(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.f(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvConfirm = Utils.f(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
    target.mWebView = Utils.f(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.mViewTranslucent = Utils.e(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
  }

  @Override
  @i_2
  public void unbind() {
    MyWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.mWebView = null;
    target.mViewTranslucent = null;
  }
}
