/*
 * Binds the new-message fragment's RecyclerView and SmartRefreshLayout fields to the views with
 * ids mRecyclerView and refreshLayout in the given view, and clears both fields again in unbind.
 */
package com.talvador.edu.main.tab5.message.V2MessageCenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class V2MessageNewFragment_ViewBinding implements Unbinder {
  private V2MessageNewFragment target;

  @UiThread
  public V2MessageNewFragment_ViewBinding(V2MessageNewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or the view is of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2MessageNewFragment target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared so it holds no views after unbinding.
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
