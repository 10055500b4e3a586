/*
 * Fills EditPointTwoActivity's toolbar and score field with views looked up by id under a root
 * view, and nulls them on unbind, which may run only once.
 */
package com.talvador.edu.main.tab3.test;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class EditPointTwoActivity_ViewBinding implements Unbinder {
  private EditPointTwoActivity target;

  @UiThread
  public EditPointTwoActivity_ViewBinding(EditPointTwoActivity target) {
    // The decor view lets the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPointTwoActivity_ViewBinding(EditPointTwoActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or has the wrong view type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtPoint = Utils.findRequiredViewAsType(source, R.id.mEtPoint, "field 'mEtPoint'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPointTwoActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtPoint = null;
  }
}
