package com.talvador.edu.main.tab5.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import c.i_2;
import c.m0_2;

import com.talvador.edu.R;

/**
 * Binds SettingActivity's four view fields by id; unbind clears them.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @m0_2
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @m0_2
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.f(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.f(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvCache = Utils.f(source, R.id.mTvCache, "field 'mTvCache'", TextView.class);
    target.mTvVersionName = Utils.f(source, R.id.mTvVersionName, "field 'mTvVersionName'", TextView.class);
  }

  @Override
  @i_2
  public void unbind() {
    SettingActivity target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvCache = null;
    target.mTvVersionName = null;
  }
}
