/*
 * Fills EditPointActivity's toolbar and three score fields with views looked up by id under a root
 * view, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as the root. unbind may run only once per binding.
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

public class EditPointActivity_ViewBinding implements Unbinder {
  private EditPointActivity target;

  @UiThread
  public EditPointActivity_ViewBinding(EditPointActivity target) {
    // Using the decor view searches the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPointActivity_ViewBinding(EditPointActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the id is absent or the view has
    // a different type, so the layout must contain all four.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtLanguage = Utils.findRequiredViewAsType(source, R.id.mEtLanguage, "field 'mEtLanguage'", EditText.class);
    target.mEtMathematics = Utils.findRequiredViewAsType(source, R.id.mEtMathematics, "field 'mEtMathematics'", EditText.class);
    target.mEtEnglish = Utils.findRequiredViewAsType(source, R.id.mEtEnglish, "field 'mEtEnglish'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPointActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mToolbar = null;
    target.mEtLanguage = null;
    target.mEtMathematics = null;
    target.mEtEnglish = null;
  }
}
