/*
 * ButterKnife binding for InviteActivity. The constructor finds the six bound views by id and
 * writes them to the activity's public fields, and unbind sets them back to null.
 */
package com.talvador.edu.main.tab5.invite;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", androidx.appcompat.widget.Toolbar.class);
    target.mTvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", android.widget.TextView.class);
    target.iv_share = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", android.widget.ImageView.class);
    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
    target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", com.scwang.smart.refresh.layout.SmartRefreshLayout.class);
    // mViewTranslucent is declared as a plain View, so the untyped findRequiredView is used with
    // no type check.
    target.mViewTranslucent = butterknife.internal.Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // unbind may run only once. target is cleared first, so a repeat call throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.iv_share = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.mViewTranslucent = null;
  }
}
