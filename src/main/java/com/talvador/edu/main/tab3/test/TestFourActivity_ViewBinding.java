/*
 * Fills TestFourActivity's toolbar and both tab views with views looked up by id under a root
 * view, and nulls them on unbind, which may run only once.
 */
package com.talvador.edu.main.tab3.test;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class TestFourActivity_ViewBinding implements Unbinder {
  private TestFourActivity target;

  @UiThread
  public TestFourActivity_ViewBinding(TestFourActivity target) {
    // The decor view makes the whole window the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestFourActivity_ViewBinding(TestFourActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if an id is missing or the view has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvText1 = Utils.findRequiredViewAsType(source, R.id.mTvText1, "field 'mTvText1'", TextView.class);
    target.mTvText2 = Utils.findRequiredViewAsType(source, R.id.mTvText2, "field 'mTvText2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestFourActivity target = this.target;
    // Stops a second unbind with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the bound views.
    target.mToolbar = null;
    target.mTvText1 = null;
    target.mTvText2 = null;
  }
}
