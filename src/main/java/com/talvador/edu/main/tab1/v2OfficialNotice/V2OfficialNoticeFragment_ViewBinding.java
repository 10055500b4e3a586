/*
 * Connects the notice fragment's list and refresh-layout fields to views found in the given source
 * view, failing on a missing id or a wrong type. unbind clears both fields and throws if it is
 * called twice.
 */
package com.talvador.edu.main.tab1.v2OfficialNotice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class V2OfficialNoticeFragment_ViewBinding implements Unbinder {
  private V2OfficialNoticeFragment target;

  @UiThread
  public V2OfficialNoticeFragment_ViewBinding(V2OfficialNoticeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2OfficialNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
