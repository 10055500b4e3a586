/*
 * Connects GoBuyActivity's @BindView fields to views in a layout and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Each lookup is required and typed, and the error text names the field. unbind sets
 * every field to null and can be called only once.
 */
package com.talvador.edu.main.tab4.details.goBuy;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class GoBuyActivity_ViewBinding implements Unbinder {
  private GoBuyActivity target;

  @UiThread
  public GoBuyActivity_ViewBinding(GoBuyActivity target) {
    // Searching the decor view covers the whole content set by the activity, so it must run after
    // the layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoBuyActivity_ViewBinding(GoBuyActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSelect_num = Utils.findRequiredViewAsType(source, R.id.mTvSelect_num, "field 'mTvSelect_num'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.mTvHint, "field 'mTvHint'", TextView.class);
    target.mTvPay_amount = Utils.findRequiredViewAsType(source, R.id.mTvPay_amount, "field 'mTvPay_amount'", TextView.class);
    target.mTvDiscounts = Utils.findRequiredViewAsType(source, R.id.mTvDiscounts, "field 'mTvDiscounts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoBuyActivity target = this.target;
    // A second unbind fails here rather than silently clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first keeps this object from holding the activity after unbinding.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTvSelect_num = null;
    target.mTvHint = null;
    target.mTvPay_amount = null;
    target.mTvDiscounts = null;
  }
}
