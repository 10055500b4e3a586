/*
 * Butterknife Unbinder for the calculator screen: it looks up each @BindView view by id and
 * assigns it to the activity's public fields. With one argument, the lookup runs in the activity
 * window's decor view, so the layout must already be set. findRequiredViewAsType throws when a
 * view is missing or has the wrong type. unbind nulls every field again, and the stored target
 * makes a second unbind fail.
 */
package com.talvador.edu.main.tab1.V3ExamCalculator;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talvador.edu.R;

public class V3ExamCalculatorActivity_ViewBinding implements Unbinder {
  private V3ExamCalculatorActivity target;

  @UiThread
  public V3ExamCalculatorActivity_ViewBinding(V3ExamCalculatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V3ExamCalculatorActivity_ViewBinding(V3ExamCalculatorActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.tv_yuwen = Utils.findRequiredViewAsType(source, R.id.tv_yuwen, "field 'tv_yuwen'", TextView.class);
    target.tv_shuxue = Utils.findRequiredViewAsType(source, R.id.tv_shuxue, "field 'tv_shuxue'", TextView.class);
    target.tv_yingyu = Utils.findRequiredViewAsType(source, R.id.tv_yingyu, "field 'tv_yingyu'", TextView.class);
    target.tv_bottom_hint = Utils.findRequiredViewAsType(source, R.id.tv_bottom_hint, "field 'tv_bottom_hint'", TextView.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a repeated call reaches the null check and
    // throws instead of touching a released activity.
    V3ExamCalculatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.tv_yuwen = null;
    target.tv_shuxue = null;
    target.tv_yingyu = null;
    target.tv_bottom_hint = null;
    target.tv_reset = null;
    target.tv_submit = null;
    target.ll_result = null;
    target.tv_result = null;
    target.iv_content = null;
  }
}
