/*
 * Connects the notice activity's view fields to views in its layout and releases them again. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each
 * id, checks its type and assigns the field, and unbind later clears the same six fields.
 */
package com.talvador.edu.main.tab1.v2OfficialNotice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.R;

public class V2OfficialNoticeActivity_ViewBinding implements Unbinder {
  private V2OfficialNoticeActivity target;

  @UiThread
  public V2OfficialNoticeActivity_ViewBinding(V2OfficialNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V2OfficialNoticeActivity_ViewBinding(V2OfficialNoticeActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.rv_sub = Utils.findRequiredViewAsType(source, R.id.rv_sub, "field 'rv_sub'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2OfficialNoticeActivity target = this.target;
    // A second unbind throws instead of silently succeeding, since the target reference is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity holds no view references after unbinding.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.iv_pic = null;
    target.rv_sub = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
