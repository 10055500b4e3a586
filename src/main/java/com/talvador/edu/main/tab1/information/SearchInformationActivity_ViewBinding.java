/*
 * Attaches the search screen's toolbar, search field, recycler view and refresh layout to their
 * fields by view id, and clears them on unbind. The one-argument constructor uses the window's
 * decor view as the root, so the layout must already be set before binding. findRequiredViewAsType
 * fails if an id is missing or names a view of another type.
 */
package com.talvador.edu.main.tab1.information;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchInformationActivity_ViewBinding implements Unbinder {
  private SearchInformationActivity target;

  @UiThread
  public SearchInformationActivity_ViewBinding(SearchInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchInformationActivity_ViewBinding(SearchInformationActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchInformationActivity target = this.target;
    // Clearing the target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
