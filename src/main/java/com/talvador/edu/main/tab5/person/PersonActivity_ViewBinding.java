/*
 * Binds PersonActivity's ten view fields to views found by id under a root view, and sets them
 * back to null on unbind. Binding must finish before any of these fields is read, and nothing may
 * use them after unbind.
 */
package com.talvador.edu.main.tab5.person;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;
import com.talvador.edu.widget.CircleImageView;

public class PersonActivity_ViewBinding implements Unbinder {
  private PersonActivity target;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    // With no root view given, the window's decor view is searched, so the layout must already be
    // set as the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class. The label
    // string names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", CircleImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.mTvNickname, "field 'mTvNickname'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.mTvEmail, "field 'mTvEmail'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvRatify_card = Utils.findRequiredViewAsType(source, R.id.mTvRatify_card, "field 'mTvRatify_card'", TextView.class);
    target.mTvBinding = Utils.findRequiredViewAsType(source, R.id.mTvBinding, "field 'mTvBinding'", TextView.class);
    target.mTvUnBinding = Utils.findRequiredViewAsType(source, R.id.mTvUnBinding, "field 'mTvUnBinding'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.mTvSex, "field 'mTvSex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvHead = null;
    target.mTvNickname = null;
    target.mTvEmail = null;
    target.mTvPhone = null;
    target.mTvRatify_card = null;
    target.mTvBinding = null;
    target.mTvUnBinding = null;
    target.mTvSex = null;
  }
}
