/*
 * Connects V2DoExerciseFragment to its layout. The constructor looks up each required view by id,
 * assigns it to the fragment's public fields, and routes clicks on the four shortcut containers to
 * onViewClicked. unbind reverses this by clearing those fields and detaching the click listeners,
 * and it may run only once per binding.
 */
package com.talvador.edu.main.tab2.V2Two.V2DoExercise;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvador.edu.R;

public class V2DoExerciseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private V2DoExerciseFragment target;

  /**
   * Each click target is kept so unbind can detach its listener later.
   */
  private View cuotiView;

  private View testRecordView;

  private View exerciseCollectView;

  private View vipView;

  @UiThread
  public V2DoExerciseFragment_ViewBinding(final V2DoExerciseFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here with a message naming the field, instead
    // of leaving the field null.
    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rvQuestion, "field 'rvQuestion'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_today_study = Utils.findRequiredViewAsType(source, R.id.tv_today_study, "field 'tv_today_study'", TextView.class);
    target.tv_total_study = Utils.findRequiredViewAsType(source, R.id.tv_total_study, "field 'tv_total_study'", TextView.class);
    target.tv_study_count = Utils.findRequiredViewAsType(source, R.id.tv_study_count, "field 'tv_study_count'", TextView.class);
    target.tv_today_study_count = Utils.findRequiredViewAsType(source, R.id.tv_today_study_count, "field 'tv_today_study_count'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_cuoti, "method 'onViewClicked'");
    cuotiView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap leads to only one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_test_record, "method 'onViewClicked'");
    testRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exercise_collect, "method 'onViewClicked'");
    exerciseCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onViewClicked'");
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    V2DoExerciseFragment target = this.target;
    // A second call throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQuestion = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tv_today_study = null;
    target.tv_total_study = null;
    target.tv_study_count = null;
    target.tv_today_study_count = null;

    // Detaching the listeners removes the click handlers that keep a reference to the fragment.
    cuotiView.setOnClickListener(null);
    cuotiView = null;
    testRecordView.setOnClickListener(null);
    testRecordView = null;
    exerciseCollectView.setOnClickListener(null);
    exerciseCollectView = null;
    vipView.setOnClickListener(null);
    vipView = null;
  }
}
