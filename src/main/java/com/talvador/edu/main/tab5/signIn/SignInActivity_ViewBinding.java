/*
 * Connects the sign-in activity's annotated fields to views looked up by id under a root view, and
 * clears them again on unbind. Each lookup uses findRequiredViewAsType, which throws when the id
 * is absent or the view has another type, naming the field in the message. The target reference
 * also records whether bindings are live: unbind nulls it first, so a second unbind throws.
 */
package com.talvador.edu.main.tab5.signIn;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;
import com.talvador.edu.widget.calendar.CalendarRecycleView;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // With no explicit root, the window's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    // The field name strings only appear in the exception message when a lookup fails.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.mTvSign, "field 'mTvSign'", TextView.class);
    target.mTvSign_count = Utils.findRequiredViewAsType(source, R.id.mTvSign_count, "field 'mTvSign_count'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.mTvDay, "field 'mTvDay'", TextView.class);
    target.mTvBasics = Utils.findRequiredViewAsType(source, R.id.mTvBasics, "field 'mTvBasics'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.mTvShow = Utils.findRequiredViewAsType(source, R.id.mTvShow, "field 'mTvShow'", TextView.class);
    target.rcDate = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'rcDate'", CalendarRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before clearing the fields makes any repeat call fail at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvSign = null;
    target.mTvSign_count = null;
    target.mTvDay = null;
    target.mTvBasics = null;
    target.mWebView = null;
    target.mTvShow = null;
    target.rcDate = null;
  }
}
