/*
 * Binds the six @BindView fields of SchoolDetailsActivity to views found by id under a root view,
 * and clears them again in unbind. The one-argument constructor uses the window's decor view as
 * the root, so the content view must already be set when it runs.
 */
package com.talvador.edu.main.tab3.school.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SchoolDetailsActivity_ViewBinding implements Unbinder {
  private SchoolDetailsActivity target;

  @UiThread
  public SchoolDetailsActivity_ViewBinding(SchoolDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolDetailsActivity_ViewBinding(SchoolDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or the view has a
    // different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.mIvCollect, "field 'mIvCollect'", ImageView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.mTvCollect, "field 'mTvCollect'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolDetailsActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvCollect = null;
    target.mTvCollect = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
