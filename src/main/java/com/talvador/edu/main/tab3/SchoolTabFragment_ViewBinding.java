/*
 * Binds the fragment's three @BindView fields from the inflated root view and clears them again on
 * unbind. findRequiredView fails when an id is missing, so each of the three ids must exist in the
 * layout.
 */
package com.talvador.edu.main.tab3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SchoolTabFragment_ViewBinding implements Unbinder {
  private SchoolTabFragment target;

  @UiThread
  public SchoolTabFragment_ViewBinding(SchoolTabFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolTabFragment target = this.target;
    // target is set to null right after this check, so a second unbind throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.mViewTranslucent = null;
  }
}
