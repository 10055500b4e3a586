/*
 * Finds each view field of SearchMajorActivity by its id and assigns it, then sets the fields back
 * to null on unbind. The one-argument constructor searches the activity window's decor view, so it
 * must run after the content view is set. Each lookup throws, naming the field, if the id is
 * missing or the view has another type.
 */
package com.talvador.edu.main.tab3.searchMajor;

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

public class SearchMajorActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null target means the bindings were already cleared.
   */
  private SearchMajorActivity target;

  @UiThread
  public SearchMajorActivity_ViewBinding(SearchMajorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMajorActivity_ViewBinding(SearchMajorActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.mIvTitle, "field 'mIvTitle'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.mTvCancel, "field 'mTvCancel'", TextView.class);
    target.mLaySearch = Utils.findRequiredViewAsType(source, R.id.mLaySearch, "field 'mLaySearch'", LinearLayout.class);
    target.mTvSearchText = Utils.findRequiredViewAsType(source, R.id.mTvSearchText, "field 'mTvSearchText'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
    target.mIvCleanSearch = Utils.findRequiredViewAsType(source, R.id.mIvCleanSearch, "field 'mIvCleanSearch'", ImageView.class);
    target.mLaySearchNoText = Utils.findRequiredViewAsType(source, R.id.mLaySearchNoText, "field 'mLaySearchNoText'", LinearLayout.class);
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rvSearchHistory, "field 'rvSearchHistory'", RecyclerView.class);
    target.mRootRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRootRecyclerView, "field 'mRootRecyclerView'", RecyclerView.class);
    target.mSubRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSubRecyclerView, "field 'mSubRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMajorActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any use of these fields in the activity sees null.
    target.mToolbar = null;
    target.mIvTitle = null;
    target.mTvCancel = null;
    target.mLaySearch = null;
    target.mTvSearchText = null;
    target.mEtSearch = null;
    target.mIvCleanSearch = null;
    target.mLaySearchNoText = null;
    target.rvSearchHistory = null;
    target.mRootRecyclerView = null;
    target.mSubRecyclerView = null;
  }
}
