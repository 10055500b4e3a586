/*
 * Binds V2SchoolTabFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's public fields and wires the four filter headers to
 * onViewClicked. The header views are also kept in fields of their own, so that unbind can remove
 * their listeners after it nulls the fragment's view fields. unbind may run only once: a second
 * call throws IllegalStateException because target is already null.
 */
package com.talvador.edu.main.tab3.V2School.V2SchoolTab;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class V2SchoolTabFragment_ViewBinding implements Unbinder {
  private V2SchoolTabFragment target;

  private View educationalLevelView;
  private View categoryView;
  private View examinationTypeView;
  private View schoolPositionView;

  @UiThread
  public V2SchoolTabFragment_ViewBinding(final V2SchoolTabFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // string names the field in that failure message.
    target.tv_educational_level = Utils.findRequiredViewAsType(source, R.id.tv_educational_level, "field 'tv_educational_level'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_examination_type = Utils.findRequiredViewAsType(source, R.id.tv_examination_type, "field 'tv_examination_type'", TextView.class);
    target.tv_school_position = Utils.findRequiredViewAsType(source, R.id.tv_school_position, "field 'tv_school_position'", TextView.class);
    target.v_index = Utils.findRequiredView(source, R.id.v_index, "field 'v_index'");
    target.v_window = Utils.findRequiredView(source, R.id.v_window, "field 'v_window'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // One local is reused for each header in turn, and each header is then saved in its own field
    // for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_educational_level, "method 'onViewClicked'");
    educationalLevelView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to
    // onViewClicked, so a quick double tap does not open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_category, "method 'onViewClicked'");
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_examination_type, "method 'onViewClicked'");
    examinationTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_school_position, "method 'onViewClicked'");
    schoolPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    V2SchoolTabFragment target = this.target;
    // target serves as the bound flag: it is nulled right after this check, so a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_educational_level = null;
    target.tv_category = null;
    target.tv_examination_type = null;
    target.tv_school_position = null;
    target.v_index = null;
    target.v_window = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references to the fragment held through the captured
    // target.
    educationalLevelView.setOnClickListener(null);
    educationalLevelView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
    examinationTypeView.setOnClickListener(null);
    examinationTypeView = null;
    schoolPositionView.setOnClickListener(null);
    schoolPositionView = null;
  }
}
