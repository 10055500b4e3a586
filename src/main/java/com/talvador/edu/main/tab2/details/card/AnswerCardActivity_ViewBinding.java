/*
 * Butter Knife binding for the answer-card page: it looks up the five views by id under a root
 * view and assigns them to the activity's public fields. unbind nulls them again.
 */
package com.talvador.edu.main.tab2.details.card;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvador.edu.R;

public class AnswerCardActivity_ViewBinding implements Unbinder {
  private AnswerCardActivity target;

  @UiThread
  public AnswerCardActivity_ViewBinding(AnswerCardActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before
    // construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerCardActivity_ViewBinding(AnswerCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type,
    // naming the field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.mTvSelectNum, "field 'mTvSelectNum'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.mTvTotalNum, "field 'mTvTotalNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerCardActivity target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvSelectNum = null;
    target.mTvTotalNum = null;
    target.mRecyclerView = null;

  }
}
