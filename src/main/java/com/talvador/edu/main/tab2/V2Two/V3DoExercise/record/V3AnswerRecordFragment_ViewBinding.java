/*
 * Fills the fragment's view fields by id inside the given root and sends clicks on ll_type and
 * ll_time to onViewClicked; unbind reverses both.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.record;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class V3AnswerRecordFragment_ViewBinding implements Unbinder {
  private V3AnswerRecordFragment target;

  /**
   * The two click targets are kept so unbind can detach their listeners.
   */
  private View llTypeView;

  private View llTimeView;

  @UiThread
  public V3AnswerRecordFragment_ViewBinding(final V3AnswerRecordFragment target, View source) {
    this.target = target;

    View view;
    target.ll_screen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'll_screen'", LinearLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // v_window is bound as a plain View, so any view type under that id is accepted.
    target.v_window = Utils.findRequiredView(source, R.id.v_window, "field 'v_window'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    llTypeView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run the re-enable
    // it posts, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    llTimeView = view;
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
    V3AnswerRecordFragment target = this.target;
    // A second unbind throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_screen = null;
    target.tv_type = null;
    target.tv_time = null;
    target.v_window = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners stops the two views from referring back to the fragment after unbind.
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
  }
}
