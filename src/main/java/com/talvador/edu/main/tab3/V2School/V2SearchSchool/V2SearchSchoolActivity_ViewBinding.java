/*
 * A Butter Knife binder for the school search screen. The constructor finds each bound view by id
 * under a root view, by default the window's decor view, and assigns it to the activity's public
 * fields. It fails if a view is missing or has the wrong type. unbind sets every field and its own
 * target reference to null, and throws if called a second time.
 */
package com.talvador.edu.main.tab3.V2School.V2SearchSchool;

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

public class V2SearchSchoolActivity_ViewBinding implements Unbinder {
  private V2SearchSchoolActivity target;

  @UiThread
  public V2SearchSchoolActivity_ViewBinding(V2SearchSchoolActivity target) {
    // Uses the decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V2SearchSchoolActivity_ViewBinding(V2SearchSchoolActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is not found or the view cannot
    // be cast.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mLaySearch = Utils.findRequiredViewAsType(source, R.id.mLaySearch, "field 'mLaySearch'", LinearLayout.class);
    target.mTvSearchText = Utils.findRequiredViewAsType(source, R.id.mTvSearchText, "field 'mTvSearchText'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
    target.mIvCleanSearch = Utils.findRequiredViewAsType(source, R.id.mIvCleanSearch, "field 'mIvCleanSearch'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    target.ll_search_hint = Utils.findRequiredViewAsType(source, R.id.ll_search_hint, "field 'll_search_hint'", LinearLayout.class);
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2SearchSchoolActivity target = this.target;
    // Bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared.
    this.target = null;

    target.mToolbar = null;
    target.mLaySearch = null;
    target.mTvSearchText = null;
    target.mEtSearch = null;
    target.mIvCleanSearch = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.ll_history = null;
    target.ll_search_hint = null;
    target.rv_history = null;
  }
}
