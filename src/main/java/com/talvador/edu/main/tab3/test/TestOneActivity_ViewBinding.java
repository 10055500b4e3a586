/*
 * Copies the activity's toolbar, two panels and two text views into its public fields by resource
 * id, and unbind later sets those fields back to null.
 */
package com.talvador.edu.main.tab3.test;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;

public class TestOneActivity_ViewBinding implements Unbinder {
  private TestOneActivity target;

  @UiThread
  public TestOneActivity_ViewBinding(TestOneActivity target) {
    // With no explicit source view, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestOneActivity_ViewBinding(TestOneActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type. The field text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mLay1 = Utils.findRequiredViewAsType(source, R.id.mLay1, "field 'mLay1'", LinearLayout.class);
    target.mLay2 = Utils.findRequiredViewAsType(source, R.id.mLay2, "field 'mLay2'", LinearLayout.class);
    target.mTvText1 = Utils.findRequiredViewAsType(source, R.id.mTvText1, "field 'mTvText1'", TextView.class);
    target.mTvText2 = Utils.findRequiredViewAsType(source, R.id.mTvText2, "field 'mTvText2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestOneActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLay1 = null;
    target.mLay2 = null;
    target.mTvText1 = null;
    target.mTvText2 = null;
  }
}
