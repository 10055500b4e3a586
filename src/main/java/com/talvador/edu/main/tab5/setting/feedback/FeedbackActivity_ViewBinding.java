/*
 * Assigns FeedbackActivity's toolbar, title and content fields from views found by id, and sets
 * them back to null on unbind. The one-argument constructor searches the activity's decor view,
 * and a missing or wrongly typed view makes binding fail.
 */
package com.talvador.edu.main.tab5.setting.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Passes the whole window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtContents = Utils.findRequiredViewAsType(source, R.id.mEtContents, "field 'mEtContents'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Stops a second unbind, because the target was already cleared and its fields already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mEtContents = null;
  }
}
