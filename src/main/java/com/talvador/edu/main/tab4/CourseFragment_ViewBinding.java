/*
 * Finds the fragment's recycler view and refresh layout in the given root view and stores them in
 * its public fields. The find fails if either view is missing or has another type. unbind clears
 * both fields and may run only once.
 */
package com.talvador.edu.main.tab4;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // A second unbind throws, because the target was already cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
