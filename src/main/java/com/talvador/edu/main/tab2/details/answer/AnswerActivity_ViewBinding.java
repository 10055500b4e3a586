/*
 * Wires the activity's six public view fields by finding each id in the given view. The
 * one-argument constructor uses the window's decor view. Butter Knife's findRequiredViewAsType
 * fails with an exception if a view is missing or has the wrong type. unbind nulls the same fields
 * and clears the target, so a second unbind throws IllegalStateException.
 */
package com.talvador.edu.main.tab2.details.answer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;

public class AnswerActivity_ViewBinding implements Unbinder {
  private AnswerActivity target;

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target) {
    // The whole window is the lookup root, so the views must already be inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvOnTopic = Utils.findRequiredViewAsType(source, R.id.mTvOnTopic, "field 'mTvOnTopic'", TextView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.mTvNext, "field 'mTvNext'", TextView.class);
    target.mIvMusic = Utils.findRequiredViewAsType(source, R.id.mIvMusic, "field 'mIvMusic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTvOnTopic = null;
    target.mTvNext = null;
    target.mIvMusic = null;
  }
}
