/*
 * Binds InterviewActivity's toolbar, title, list and refresh layout to its public fields, and
 * clears them again. Called with only the activity, the constructor searches the window's decor
 * view. With an explicit root, it finds each view there by id and casts it. unbind may run once;
 * it releases its target and then nulls all four fields.
 */
package com.talvador.edu.main.tab3.school.interview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class InterviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which makes any later unbind call throw.
   */
  private InterviewActivity target;

  @UiThread
  public InterviewActivity_ViewBinding(InterviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterviewActivity_ViewBinding(InterviewActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, so activity_list must
    // supply all four ids.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
