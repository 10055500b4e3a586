/*
 * Connects BookOrderActivity's annotated fields to its views. The constructor looks up each id in
 * the source view, or in the window's decor view for the one-argument form. A missing view or one
 * of the wrong type makes the lookup fail. unbind nulls every field and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.talvador.edu.main.tab5.bookOrder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.R;

public class BookOrderActivity_ViewBinding implements Unbinder {
  private BookOrderActivity target;

  @UiThread
  public BookOrderActivity_ViewBinding(BookOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookOrderActivity_ViewBinding(BookOrderActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // mViewTranslucent is declared as a plain View, so no type cast is checked here.
    target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BookOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mViewTranslucent = null;
  }
}
