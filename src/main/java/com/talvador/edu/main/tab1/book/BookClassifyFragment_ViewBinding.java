/*
 * Binds BookClassifyFragment's five view fields and its click handler to views inside the given
 * root, and undoes both on unbind. mLaySearch and mIvMessage each get ButterKnife's debouncing
 * listener, which ignores repeat clicks that arrive before the previous one has been handled, and
 * it forwards each click to onViewClicked. The two views are kept in view990 and view2d7 so that
 * unbind can detach their listeners.
 */
package com.talvador.edu.main.tab1.book;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class BookClassifyFragment_ViewBinding implements Unbinder {
  private BookClassifyFragment target;

  private View view990;

  private View view2d7;

  @UiThread
  public BookClassifyFragment_ViewBinding(final BookClassifyFragment target, View source) {
    this.target = target;

    // Each lookup fails with the field name in its message if the view is missing or has another
    // type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
    target.mRootRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRootRecyclerView, "field 'mRootRecyclerView'", RecyclerView.class);
    target.mSubRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSubRecyclerView, "field 'mSubRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mLaySearch, "method 'onViewClicked'");
    view990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvMessage, "method 'onViewClicked'");
    view2d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookClassifyFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvNum = null;
    target.mRootRecyclerView = null;
    target.mSubRecyclerView = null;

    // Detaching the listeners removes their references to the fragment, and nulling the fields
    // releases the views.
    view990.setOnClickListener(null);
    view990 = null;
    view2d7.setOnClickListener(null);
    view2d7 = null;
  }
}
