/*
 * Looks up the five views of MemberUrlActivity by resource id and stores them in its fields, then
 * clears them on unbind. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any given root. Each lookup is required, so a missing or wrongly typed
 * view fails at bind time.
 */
package com.talvador.edu.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class MemberUrlActivity_ViewBinding implements Unbinder {
  private MemberUrlActivity target;

  @UiThread
  public MemberUrlActivity_ViewBinding(MemberUrlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberUrlActivity_ViewBinding(MemberUrlActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    // mViewTranslucent is a plain View, so it gets no typed lookup.
    target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberUrlActivity target = this.target;
    // Because target is cleared here, a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.mWebView = null;
    target.mViewTranslucent = null;
  }
}
