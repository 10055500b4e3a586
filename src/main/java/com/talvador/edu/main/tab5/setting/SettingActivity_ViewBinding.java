/*
 * Binds SettingActivity's toolbar, title, cache and version fields to views found by id, and sets
 * them back to null on unbind. The one-argument constructor searches the activity's window decor
 * view. Unbind can succeed only once.
 */
package com.talvador.edu.main.tab5.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field name is used in the error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.mTvCache, "field 'mTvCache'", TextView.class);
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.mTvVersionName, "field 'mTvVersionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvCache = null;
    target.mTvVersionName = null;
  }
}
