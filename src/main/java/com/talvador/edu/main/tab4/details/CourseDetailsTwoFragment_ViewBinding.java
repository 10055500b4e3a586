/*
 * Binds CourseDetailsTwoFragment's recycler and refresh layout from the inflated layout and clears
 * both on unbind, so the fragment must not touch them afterwards.
 */
package com.talvador.edu.main.tab4.details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CourseDetailsTwoFragment_ViewBinding implements Unbinder {
  private CourseDetailsTwoFragment target;

  @UiThread
  public CourseDetailsTwoFragment_ViewBinding(CourseDetailsTwoFragment target, View source) {
    this.target = target;

    // These lookups are required: a missing id or a view of another type throws rather than
    // binding null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsTwoFragment target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
