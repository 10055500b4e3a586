/*
 * Binds the layout views of SearchCircleActivity to its public fields and clears them again. The
 * one-argument constructor uses the window's decor view as the root and delegates to the
 * two-argument one, which looks up each id and casts it. unbind may be called at most once and
 * nulls every field the constructor set.
 */
package com.talvador.edu.main.tab1.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchCircleActivity_ViewBinding implements Unbinder {
  private SearchCircleActivity target;

  @UiThread
  public SearchCircleActivity_ViewBinding(SearchCircleActivity target) {
    // The decor view covers the whole window, so every bound id is searched for under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCircleActivity_ViewBinding(SearchCircleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is of another type, and the
    // quoted field name appears in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'",
        Toolbar.class);
    target.mLaySearch = Utils.findRequiredViewAsType(source, R.id.mLaySearch, "field 'mLaySearch'", LinearLayout.class);
    target.mTvSearchText = Utils.findRequiredViewAsType(source, R.id.mTvSearchText, "field 'mTvSearchText'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
    target.mIvCleanSearch = Utils.findRequiredViewAsType(source, R.id.mIvCleanSearch, "field 'mIvCleanSearch'", ImageView.class);
    target.mLaySearchNoText = Utils.findRequiredViewAsType(source, R.id.mLaySearchNoText, "field 'mLaySearchNoText'", LinearLayout.class);
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rvSearchHistory, "field 'rvSearchHistory'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCircleActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released along with the activity.
    target.mToolbar = null;
    target.mLaySearch = null;
    target.mTvSearchText = null;
    target.mEtSearch = null;
    target.mIvCleanSearch = null;
    target.mLaySearchNoText = null;
    target.rvSearchHistory = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
