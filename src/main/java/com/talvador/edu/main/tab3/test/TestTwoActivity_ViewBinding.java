/*
 * Fills the activity's toolbar and three tab text view fields by looking them up under their ids,
 * and unbind clears them. A second unbind throws.
 */
package com.talvador.edu.main.tab3.test;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;

public class TestTwoActivity_ViewBinding implements Unbinder {
  private TestTwoActivity target;

  @UiThread
  public TestTwoActivity_ViewBinding(TestTwoActivity target) {
    // Searches from the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestTwoActivity_ViewBinding(TestTwoActivity target, View source) {
    this.target = target;

    // The lookup throws when the id is missing or the view has another type. The field text only
    // labels that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvText1 = Utils.findRequiredViewAsType(source, R.id.mTvText1, "field 'mTvText1'", TextView.class);
    target.mTvText2 = Utils.findRequiredViewAsType(source, R.id.mTvText2, "field 'mTvText2'", TextView.class);
    target.mTvText3 = Utils.findRequiredViewAsType(source, R.id.mTvText3, "field 'mTvText3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call hits the check above.
    this.target = null;

    target.mToolbar = null;
    target.mTvText1 = null;
    target.mTvText2 = null;
    target.mTvText3 = null;
  }
}
