package com.talvador.edu.main.tab2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import c.i_2;
import c.m0_2;

import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.R;

/**
 * Binds the toolbar, pager and tab layout from the inflated view, and clears them again on unbind.
 */
public class TwoFragment_ViewBinding implements Unbinder {
  private TwoFragment target;

  @m0_2
  public TwoFragment_ViewBinding(TwoFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.f(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.viewPager = Utils.f(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.f(source, R.id.mTabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @i_2
  @Override
  public void unbind() {
    TwoFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
