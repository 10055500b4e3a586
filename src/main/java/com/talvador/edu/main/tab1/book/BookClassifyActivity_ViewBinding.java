/*
 * Binds BookClassifyActivity's five view fields to their layout views through ButterKnife and
 * clears them again on unbind. The one-argument constructor searches the activity's decor view,
 * and the two-argument one searches any given root. Each lookup requires the view to exist and to
 * have the stated type, and the field name is used in the error otherwise.
 */
package com.talvador.edu.main.tab1.book;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class BookClassifyActivity_ViewBinding implements Unbinder {
  private BookClassifyActivity target;

  @UiThread
  public BookClassifyActivity_ViewBinding(BookClassifyActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookClassifyActivity_ViewBinding(BookClassifyActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
    target.mRootRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRootRecyclerView, "field 'mRootRecyclerView'", RecyclerView.class);
    target.mSubRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSubRecyclerView, "field 'mSubRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookClassifyActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvNum = null;
    target.mRootRecyclerView = null;
    target.mSubRecyclerView = null;
  }
}
