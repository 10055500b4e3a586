/*
 * Looks up the recycler view and refresh layout by id in the fragment's root view and stores them
 * into the fragment's fields. unbind nulls both fields.
 */
package com.talvador.edu.main.tab2.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DoExerciseListFragment_ViewBinding implements Unbinder {
  private DoExerciseListFragment target;

  @UiThread
  public DoExerciseListFragment_ViewBinding(DoExerciseListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if an id is missing or has another view type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoExerciseListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
