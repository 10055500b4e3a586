/*
 * Binds the toolbar, title and recycler view fields of ReportActivity by id from a source view,
 * and clears them again in unbind.
 */
package com.talvador.edu.main.tab2.list.report;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Without an explicit source, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is of another type, so the layout
    // must contain all three.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
  }
}
