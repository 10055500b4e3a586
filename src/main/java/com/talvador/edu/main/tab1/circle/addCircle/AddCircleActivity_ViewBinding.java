/*
 * Binds the activity's six view fields by looking each id up under a root view, the window's decor
 * view by default, and casting it to the field's type. unbind clears those fields and the target
 * reference, and the class lets unbind run only once.
 */
package com.talvador.edu.main.tab1.circle.addCircle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;

public class AddCircleActivity_ViewBinding implements Unbinder {
  private AddCircleActivity target;

  @UiThread
  public AddCircleActivity_ViewBinding(AddCircleActivity target) {
    // Uses the activity's whole decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCircleActivity_ViewBinding(AddCircleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType requires the view to exist with the given type; the quoted field name
    // is used in its error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.mTvCategory, "field 'mTvCategory'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.mEtTitle, "field 'mEtTitle'", EditText.class);
    target.mEtContents = Utils.findRequiredViewAsType(source, R.id.mEtContents, "field 'mEtContents'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCircleActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvCategory = null;
    target.mEtTitle = null;
    target.mEtContents = null;
    target.mRecyclerView = null;
  }
}
