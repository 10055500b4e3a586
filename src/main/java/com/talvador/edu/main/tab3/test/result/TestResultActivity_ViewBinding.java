/*
 * Connects TestResultActivity's @BindView fields to views in its layout. The constructor looks up
 * each id in the source view and casts it to the field's type, and unbind clears the fields again.
 * The one-argument constructor searches the window's decor view, so the activity's content must
 * already be set. Each quoted field description names that field in the error raised when a
 * required view is missing.
 */
package com.talvador.edu.main.tab3.test.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class TestResultActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private TestResultActivity target;

  @UiThread
  public TestResultActivity_ViewBinding(TestResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestResultActivity_ViewBinding(TestResultActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.mTvPoint, "field 'mTvPoint'", TextView.class);
    target.mTvFull_mark = Utils.findRequiredViewAsType(source, R.id.mTvFull_mark, "field 'mTvFull_mark'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mLayout, "field 'mLayout'", LinearLayout.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.mTvText, "field 'mTvText'", TextView.class);
    target.mIvZan = Utils.findRequiredViewAsType(source, R.id.mIvZan, "field 'mIvZan'", ImageView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.mIvCover, "field 'mIvCover'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSetSchool = Utils.findRequiredViewAsType(source, R.id.mTvSetSchool, "field 'mTvSetSchool'", TextView.class);
    target.mTvOther = Utils.findRequiredViewAsType(source, R.id.mTvOther, "field 'mTvOther'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestResultActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity keeps no view references after unbind.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvPoint = null;
    target.mTvFull_mark = null;
    target.mLayout = null;
    target.mTvText = null;
    target.mIvZan = null;
    target.mIvCover = null;
    target.mRecyclerView = null;
    target.mTvSetSchool = null;
    target.mTvOther = null;
  }
}
