/*
 * Binds the views of a BookListActivity layout to the activity's fields and later clears them. The
 * constructor looks up sixteen views by id under a root view, which defaults to the window's decor
 * view, and keeps a reference to the activity. unbind nulls the same fields and that reference, so
 * each binding can be unbound only once. Binding must happen after the layout is in place, and on
 * the UI thread as the annotations require.
 */
package com.talvador.edu.main.tab1.book.list;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BookListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterward marks the binding as cleared.
   */
  private BookListActivity activity;

  @UiThread
  public BookListActivity_ViewBinding(BookListActivity target) {
    // Uses the window's decor view as the search root, so every id below must already be present
    // in the activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookListActivity_ViewBinding(BookListActivity target, View source) {
    // Stored before the lookups so that unbind can later reach the same activity.
    this.activity = target;

    // Each lookup throws if the id is absent under source or if the view has another type; the
    // quoted field description goes into that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
    target.mIvClassify = Utils.findRequiredViewAsType(source, R.id.mIvClassify, "field 'mIvClassify'", ImageView.class);
    target.mIvSales = Utils.findRequiredViewAsType(source, R.id.mIvSales, "field 'mIvSales'", ImageView.class);
    target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.mIvPrice, "field 'mIvPrice'", ImageView.class);
    target.mIvTime = Utils.findRequiredViewAsType(source, R.id.mIvTime, "field 'mIvTime'", ImageView.class);
    target.mTvClassify = Utils.findRequiredViewAsType(source, R.id.mTvClassify, "field 'mTvClassify'", TextView.class);
    target.mTvSales = Utils.findRequiredViewAsType(source, R.id.mTvSales, "field 'mTvSales'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.mTvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    target.mLayClassifyWindow = Utils.findRequiredViewAsType(source, R.id.mLayClassifyWindow, "field 'mLayClassifyWindow'", LinearLayout.class);
    target.mRootRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRootRecyclerView, "field 'mRootRecyclerView'", RecyclerView.class);
    target.mSubRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSubRecyclerView, "field 'mSubRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListActivity target = this.activity;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulls every field the constructor set, in the same order, so the activity stops holding
    // references to these views.
    target.mToolbar = null;
    target.mEtSearch = null;
    target.mTvNum = null;
    target.mIvClassify = null;
    target.mIvSales = null;
    target.mIvPrice = null;
    target.mIvTime = null;
    target.mTvClassify = null;
    target.mTvSales = null;
    target.mTvPrice = null;
    target.mTvTime = null;
    target.mLayClassifyWindow = null;
    target.mRootRecyclerView = null;
    target.mSubRecyclerView = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
