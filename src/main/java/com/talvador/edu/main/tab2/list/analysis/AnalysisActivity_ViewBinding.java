/*
 * Fills the activity's annotated view fields from a view tree and clears them again. The
 * one-argument constructor searches the activity's window decor view. Each required lookup fails
 * if its id is absent or, for typed fields, the view has another type.
 */
package com.talvador.edu.main.tab2.list.analysis;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;

/** 查看解析
 */
public class AnalysisActivity_ViewBinding implements Unbinder {
  private AnalysisActivity target;

  @UiThread
  public AnalysisActivity_ViewBinding(AnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalysisActivity_ViewBinding(AnalysisActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rvTop, "field 'rvTop'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Bound as a plain View, so no type check is made on it.
    target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisActivity target = this.target;
    // Unbinding works once: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.rvTop = null;
    target.mRecyclerView = null;
    target.mViewTranslucent = null;
  }
}
