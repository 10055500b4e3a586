/*
 * Looks up the toolbar, title, tab layout and pager by id in a root view and stores them into the
 * activity's fields. unbind nulls the same fields.
 */
package com.talvador.edu.main.tab2.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.R;

public class DoExerciseListActivity_ViewBinding implements Unbinder {
  private DoExerciseListActivity target;

  @UiThread
  public DoExerciseListActivity_ViewBinding(DoExerciseListActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoExerciseListActivity_ViewBinding(DoExerciseListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if an id is missing from the layout or has another view
    // type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoExerciseListActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
