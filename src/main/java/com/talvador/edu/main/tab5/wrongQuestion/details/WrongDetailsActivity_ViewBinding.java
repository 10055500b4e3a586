/*
 * Binds the activity's layout views to its annotated fields by id and clears them again on unbind.
 * Each lookup must find a view of the stated type.
 */
package com.talvador.edu.main.tab5.wrongQuestion.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;

public class WrongDetailsActivity_ViewBinding implements Unbinder {
  private WrongDetailsActivity target;

  @UiThread
  public WrongDetailsActivity_ViewBinding(WrongDetailsActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongDetailsActivity_ViewBinding(WrongDetailsActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws at bind time, and the quoted field name appears in
    // the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayAllSelect = Utils.findRequiredViewAsType(source, R.id.mLayAllSelect, "field 'mLayAllSelect'", LinearLayout.class);
    target.mIvAllSelect = Utils.findRequiredViewAsType(source, R.id.mIvAllSelect, "field 'mIvAllSelect'", ImageView.class);
    target.mTvManage = Utils.findRequiredViewAsType(source, R.id.mTvManage, "field 'mTvManage'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.mTvDelete, "field 'mTvDelete'", TextView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.mTvCollect, "field 'mTvCollect'", TextView.class);
    target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongDetailsActivity target = this.target;
    // Unbinding twice throws; target is nulled first, so this instance cannot be reused after
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mLayAllSelect = null;
    target.mIvAllSelect = null;
    target.mTvManage = null;
    target.mTvDelete = null;
    target.mTvCollect = null;
    target.mViewTranslucent = null;
  }
}
