package com.talvador.edu.main.tab4;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.g_2;

import c.i_2;
import c.m0_2;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  @m0_2
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    target.mRecyclerView = g_2.f(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = g_2.f(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @i_2
  public void unbind() {
    CourseFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
