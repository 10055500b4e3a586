/*
 * Binds the activity's view fields by looking up each id under a root view, and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as that root. In
 * ButterKnife, findRequiredViewAsType fails when an id is missing or has the wrong type.
 */
package com.talvador.edu.main.tab2.V2EditForm;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class V2EditFormActivity_ViewBinding implements Unbinder {
  private V2EditFormActivity activity;

  @UiThread
  public V2EditFormActivity_ViewBinding(V2EditFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V2EditFormActivity_ViewBinding(V2EditFormActivity target, View source) {
    this.activity = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.rv_tab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The overlay field is a plain View, so it needs no type check.
    target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    V2EditFormActivity target = this.activity;
    // Unbinding works once: the reference is cleared next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.rv_tab = null;
    target.viewPager = null;
    target.mViewTranslucent = null;
  }
}
