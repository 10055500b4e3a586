package com.talvador.edu.main.tab3.test.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import c.i_2;
import c.m0_2;

import com.talvador.edu.R;

public class TestResultActivity_ViewBinding implements Unbinder {
  private TestResultActivity target;

  @m0_2
  public TestResultActivity_ViewBinding(TestResultActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @m0_2
  public TestResultActivity_ViewBinding(TestResultActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.f(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.f(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvPoint = Utils.f(source, R.id.mTvPoint, "field 'mTvPoint'", TextView.class);
    target.mTvFull_mark = Utils.f(source, R.id.mTvFull_mark, "field 'mTvFull_mark'", TextView.class);
    target.mLayout = Utils.f(source, R.id.mLayout, "field 'mLayout'", LinearLayout.class);
    target.mTvText = Utils.f(source, R.id.mTvText, "field 'mTvText'", TextView.class);
    target.mIvZan = Utils.f(source, R.id.mIvZan, "field 'mIvZan'", ImageView.class);
    target.mIvCover = Utils.f(source, R.id.mIvCover, "field 'mIvCover'", ImageView.class);
    target.mRecyclerView = Utils.f(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSetSchool = Utils.f(source, R.id.mTvSetSchool, "field 'mTvSetSchool'", TextView.class);
    target.mTvOther = Utils.f(source, R.id.mTvOther, "field 'mTvOther'", TextView.class);
  }

  @Override
  @i_2
  public void unbind() {
    TestResultActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbound.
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
