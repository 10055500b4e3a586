package com.talvador.edu.main.tab2.V2Two.V3DoExercise.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.g_2;

import c.i_2;
import c.m0_2;

import com.talvador.edu.R;
import com.talvador.edu.widget.CustomPieChart;

public class V3DoExerciseReportActivity_ViewBinding implements Unbinder {
  private V3DoExerciseReportActivity target;

  @m0_2
  public V3DoExerciseReportActivity_ViewBinding(V3DoExerciseReportActivity target) {
    // Uses the decor view as the root, so ids are looked up across the whole window, including the
    // toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @m0_2
  public V3DoExerciseReportActivity_ViewBinding(V3DoExerciseReportActivity target, View source) {
    this.target = target;

    // The class passed for each view must match the field type declared in the activity.
    target.mToolbar = g_2.f(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = g_2.f(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvRight = g_2.f(source, R.id.mIvRight, "field 'mIvRight'", ImageView.class);
    target.iv_bg = g_2.f(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.rv_list = g_2.f(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.customChart = g_2.f(source, R.id.customChart, "field 'customChart'", CustomPieChart.class);
    target.tv_title = g_2.f(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_grade = g_2.f(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.tv_contents = g_2.f(source, R.id.tv_contents, "field 'tv_contents'", TextView.class);
    target.tv_paper_type = g_2.f(source, R.id.tv_paper_type, "field 'tv_paper_type'", TextView.class);
    target.tv_sub_time = g_2.f(source, R.id.tv_sub_time, "field 'tv_sub_time'", TextView.class);
    target.ll_tiankong = g_2.f(source, R.id.ll_tiankong, "field 'll_tiankong'", LinearLayout.class);
    target.tv_tiankong_button = g_2.f(source, R.id.tv_tiankong_button, "field 'tv_tiankong_button'", TextView.class);
    target.tv_tian_count = g_2.f(source, R.id.tv_tian_count, "field 'tv_tian_count'", TextView.class);
    target.tv_tian_da_count = g_2.f(source, R.id.tv_tian_da_count, "field 'tv_tian_da_count'", TextView.class);
    target.tv_yi_tian_score_count = g_2.f(source, R.id.tv_yi_tian_score_count, "field 'tv_yi_tian_score_count'", TextView.class);
    target.tv_topic_num = g_2.f(source, R.id.tv_topic_num, "field 'tv_topic_num'", TextView.class);
    target.tv_dui_count = g_2.f(source, R.id.tv_dui_count, "field 'tv_dui_count'", TextView.class);
    target.tv_cuo_count = g_2.f(source, R.id.tv_cuo_count, "field 'tv_cuo_count'", TextView.class);
    target.tv_wei_count = g_2.f(source, R.id.tv_wei_count, "field 'tv_wei_count'", TextView.class);
    target.tv_time = g_2.f(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @i_2
  public void unbind() {
    V3DoExerciseReportActivity target = this.target;
    // A second unbind throws. The target is cleared before the fields, so this binding cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the activity stops holding its views after unbind. Keep this
    // list in step with the constructor.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.iv_bg = null;
    target.rv_list = null;
    target.customChart = null;
    target.tv_title = null;
    target.tv_grade = null;
    target.tv_contents = null;
    target.tv_paper_type = null;
    target.tv_sub_time = null;
    target.ll_tiankong = null;
    target.tv_tiankong_button = null;
    target.tv_tian_count = null;
    target.tv_tian_da_count = null;
    target.tv_yi_tian_score_count = null;
    target.tv_topic_num = null;
    target.tv_dui_count = null;
    target.tv_cuo_count = null;
    target.tv_wei_count = null;
    target.tv_time = null;
  }
}
