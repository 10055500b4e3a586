package com.talvador.edu.main.tab2.V2Two.V3DoExercise.record;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import c.i_2;
import c.m0_2;

import com.talvador.edu.R;

public class V3AnswerRecordActivity_ViewBinding implements Unbinder {
  private V3AnswerRecordActivity target;

  @m0_2
  public V3AnswerRecordActivity_ViewBinding(V3AnswerRecordActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @m0_2
  public V3AnswerRecordActivity_ViewBinding(V3AnswerRecordActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.f(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.f(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.rly_tab = Utils.f(source, R.id.rly_tab, "field 'rly_tab'", RelativeLayout.class);
    target.viewPager = Utils.f(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rv_tab = Utils.f(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
    target.ll_no_data = Utils.f(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @i_2
  public void unbind() {
    V3AnswerRecordActivity target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.rly_tab = null;
    target.viewPager = null;
    target.rv_tab = null;
    target.ll_no_data = null;
  }
}
