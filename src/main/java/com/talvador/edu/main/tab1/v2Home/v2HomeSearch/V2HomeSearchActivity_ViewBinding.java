/*
 * Binds V2HomeSearchActivity's annotated view fields to views found by id and releases them on
 * unbind. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches a given root and assigns every field. unbind nulls each field and the
 * stored target, so a second call throws IllegalStateException.
 */
package com.talvador.edu.main.tab1.v2Home.v2HomeSearch;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class V2HomeSearchActivity_ViewBinding implements Unbinder {
  private V2HomeSearchActivity target;

  @UiThread
  public V2HomeSearchActivity_ViewBinding(V2HomeSearchActivity target) {
    // The decor view is the window's top-level view, so every id in the activity's content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V2HomeSearchActivity_ViewBinding(V2HomeSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the quoted field name goes into that message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mLaySearch = Utils.findRequiredViewAsType(source, R.id.mLaySearch, "field 'mLaySearch'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
    target.mIvCleanSearch = Utils.findRequiredViewAsType(source, R.id.mIvCleanSearch, "field 'mIvCleanSearch'", ImageView.class);
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.rv_hot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rv_hot'", RecyclerView.class);
    target.iv_adv = Utils.findRequiredViewAsType(source, R.id.iv_adv, "field 'iv_adv'", ImageView.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2HomeSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the check above instead of
    // nulling twice.
    this.target = null;

    target.mToolbar = null;
    target.mLaySearch = null;
    target.mEtSearch = null;
    target.mIvCleanSearch = null;
    target.rv_history = null;
    target.rv_hot = null;
    target.iv_adv = null;
    target.ll_history = null;
  }
}
