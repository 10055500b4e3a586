/*
 * Binds V2UpUserOneActivity's five view fields to views by id and clears them again on unbind.
 */
package com.talvador.edu.main.tab1.V2UpUser;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class V2UpUserOneActivity_ViewBinding implements Unbinder {
  private V2UpUserOneActivity target;

  @UiThread
  public V2UpUserOneActivity_ViewBinding(V2UpUserOneActivity target) {
    // With no view given, lookups search the whole activity window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V2UpUserOneActivity_ViewBinding(V2UpUserOneActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field type. The quoted field name is
    // used only in the error raised when a required view is missing or of the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.rv_identity = Utils.findRequiredViewAsType(source, R.id.rv_identity, "field 'rv_identity'", RecyclerView.class);
    target.rv_grade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'rv_grade'", RecyclerView.class);
    target.tv_text_grade = Utils.findRequiredViewAsType(source, R.id.tv_text_grade, "field 'tv_text_grade'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2UpUserOneActivity target = this.target;
    // A second unbind is an error. Nulling target first makes that check work and drops the
    // reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.rv_identity = null;
    target.rv_grade = null;
    target.tv_text_grade = null;
  }
}
