/*
 * Connects MessageCollectActivity's four view fields to the views with matching ids and clears
 * them again on unbind. The views are looked up either in the activity's window decor view or in a
 * given root view. Each lookup goes through Utils.findRequiredViewAsType, which fails when the
 * view is missing or has the wrong type.
 */
package com.talvador.edu.main.tab5.message.collect;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageCollectActivity_ViewBinding implements Unbinder {
  private MessageCollectActivity target;

  @UiThread
  public MessageCollectActivity_ViewBinding(MessageCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCollectActivity_ViewBinding(MessageCollectActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCollectActivity target = this.target;
    // A second unbind throws, because the first one sets target to null. The local copy is taken
    // first so the fields can still be cleared afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
