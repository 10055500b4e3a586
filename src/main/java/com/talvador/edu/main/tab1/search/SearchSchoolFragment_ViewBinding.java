/*
 * Connects a SearchSchoolFragment to its inflated layout. The constructor looks up the
 * RecyclerView and SmartRefreshLayout by id and writes them into the fragment's public fields.
 * unbind nulls both fields and drops the fragment, and it may be called only once.
 */
package com.talvador.edu.main.tab1.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchSchoolFragment_ViewBinding implements Unbinder {
  private SearchSchoolFragment target;

  @UiThread
  public SearchSchoolFragment_ViewBinding(SearchSchoolFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing from source or has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSchoolFragment target = this.target;
    // target is null after the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
