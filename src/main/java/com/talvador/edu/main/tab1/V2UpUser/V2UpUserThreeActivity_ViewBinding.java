/*
 * Binds V2UpUserThreeActivity's toolbar, title and source list to views by id and clears them on
 * unbind.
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

public class V2UpUserThreeActivity_ViewBinding implements Unbinder {
  private V2UpUserThreeActivity target;

  @UiThread
  public V2UpUserThreeActivity_ViewBinding(V2UpUserThreeActivity target) {
    // Without an explicit view, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V2UpUserThreeActivity_ViewBinding(V2UpUserThreeActivity target, View source) {
    this.target = target;

    // Each required lookup casts the found view to the field type. The quoted name appears only in
    // the error raised when the view is missing or of another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.rv_source = Utils.findRequiredViewAsType(source, R.id.rv_source, "field 'rv_source'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2UpUserThreeActivity target = this.target;
    // Calling unbind twice is an error. target is nulled before the fields, so the check holds and
    // the activity reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.rv_source = null;
  }
}
