/*
 * Looks up the toolbar and the two tab text views by id and stores them in the activity's public
 * fields. unbind nulls them again and may run only once.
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

public class TestThreeActivity_ViewBinding implements Unbinder {
  private TestThreeActivity target;

  @UiThread
  public TestThreeActivity_ViewBinding(TestThreeActivity target) {
    // Uses the window's decor view, so the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestThreeActivity_ViewBinding(TestThreeActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field in the
    // message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvText1 = Utils.findRequiredViewAsType(source, R.id.mTvText1, "field 'mTvText1'", TextView.class);
    target.mTvText2 = Utils.findRequiredViewAsType(source, R.id.mTvText2, "field 'mTvText2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestThreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvText1 = null;
    target.mTvText2 = null;
  }
}
