/*
 * Wires the activity's four view fields to views found by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view; the two-argument one searches any
 * given root. findRequiredViewAsType throws if a view is missing or of another type, naming the
 * field from the description string.
 */
package com.talvador.edu.main.tab1.v2Circle.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;

public class V2CircleMessageActivity_ViewBinding implements Unbinder {
  private V2CircleMessageActivity target;

  @UiThread
  public V2CircleMessageActivity_ViewBinding(V2CircleMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V2CircleMessageActivity_ViewBinding(V2CircleMessageActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.rv_tab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2CircleMessageActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.rv_tab = null;
    target.viewPager = null;
  }
}
