/*
 * Assigns the fragment's recycler view and refresh layout from the given root view by id, throwing
 * if either is missing or of another type, and sets both fields to null on unbind. Unbinding twice
 * throws, because the target reference is cleared the first time.
 */
package com.talvador.edu.main.tab1.v2Circle.message.myCircle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class V2MyCircleFragment_ViewBinding implements Unbinder {
  private V2MyCircleFragment target;

  @UiThread
  public V2MyCircleFragment_ViewBinding(V2MyCircleFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2MyCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
