/*
 * Connects V2UpUserTwoActivity's six annotated view fields to views found by id, either in the
 * window's decor view or in a given root view. unbind clears those fields again, and a binding can
 * be released only once.
 */
package com.talvador.edu.main.tab1.V2UpUser;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;

public class V2UpUserTwoActivity_ViewBinding implements Unbinder {
  private V2UpUserTwoActivity target;

  @UiThread
  public V2UpUserTwoActivity_ViewBinding(V2UpUserTwoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V2UpUserTwoActivity_ViewBinding(V2UpUserTwoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.rv_examination = Utils.findRequiredViewAsType(source, R.id.rv_examination, "field 'rv_examination'", RecyclerView.class);
    target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", RecyclerView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_examination_text = Utils.findRequiredViewAsType(source, R.id.tv_examination_text, "field 'tv_examination_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2UpUserTwoActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.rv_examination = null;
    target.rv_label = null;
    target.tv_hint = null;
    target.tv_examination_text = null;
  }
}
