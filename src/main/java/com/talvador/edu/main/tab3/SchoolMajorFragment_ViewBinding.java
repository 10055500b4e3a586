/*
 * Binds the two lists of SchoolMajorFragment by id and routes clicks on the search bar to
 * onViewClicked. The search bar view is kept in a field so unbind can remove its listener.
 */
package com.talvador.edu.main.tab3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class SchoolMajorFragment_ViewBinding implements Unbinder {
  private SchoolMajorFragment target;

  private View searchView;

  @UiThread
  public SchoolMajorFragment_ViewBinding(final SchoolMajorFragment target, View source) {
    this.target = target;

    target.mRootRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRootRecyclerView, "field 'mRootRecyclerView'", RecyclerView.class);
    target.mSubRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSubRecyclerView, "field 'mSubRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mLaySearch, "method 'onViewClicked'");
    searchView = view;
    // Uses ButterKnife's debouncing listener, which ignores further clicks until the current one
    // has been handled, so a double tap opens the search screen only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolMajorFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootRecyclerView = null;
    target.mSubRecyclerView = null;

    // Removing the listener stops the view from keeping the fragment reachable through the click
    // handler after unbind.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
