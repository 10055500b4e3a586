/*
 * Connects DoExerciseFragment to its layout. The constructor finds five views by id in the source
 * view and stores them in the fragment's fields; findRequiredViewAsType fails if a view is missing
 * or of the wrong type. unbind clears those fields and the target, so the fragment no longer holds
 * the views.
 */
package com.talvador.edu.main.tab2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.R;
import com.youth.banner.Banner;

public class DoExerciseFragment_ViewBinding implements Unbinder {
  private DoExerciseFragment target;

  @UiThread
  public DoExerciseFragment_ViewBinding(DoExerciseFragment target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    target.mTvBannerNum = Utils.findRequiredViewAsType(source, R.id.mTvBannerNum, "field 'mTvBannerNum'", TextView.class);
    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rvQuestion, "field 'rvQuestion'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoExerciseFragment target = this.target;
    // Clearing target first means a second unbind is caught here and throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mTvBannerNum = null;
    target.rvQuestion = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
