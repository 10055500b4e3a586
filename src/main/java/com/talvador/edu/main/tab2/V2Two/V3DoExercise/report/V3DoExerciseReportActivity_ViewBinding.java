/*
 * Connects the report activity's public view fields to the views in its layout and later clears
 * them. The constructor finds each id under the given root view and casts it to the field's type.
 * It fails with the quoted field name when a view is missing or has the wrong type. unbind nulls
 * the same fields, so the activity no longer holds its views. The set of fields here must match
 * the activity's 21 @BindView fields one for one, with the same ids and types.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.report;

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
import com.talvador.edu.widget.CustomPieChart;

public class V3DoExerciseReportActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is what marks the binding as cleared.
   */
  private V3DoExerciseReportActivity target;

  @UiThread
  public V3DoExerciseReportActivity_ViewBinding(V3DoExerciseReportActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V3DoExerciseReportActivity_ViewBinding(V3DoExerciseReportActivity target, View source) {
    this.target = target;

    // Lookups run in the constructor, so the layout must already be set on the activity when the
    // binding is created, or these calls fail.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.mIvRight, "field 'mIvRight'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.customChart = Utils.findRequiredViewAsType(source, R.id.customChart, "field 'customChart'", CustomPieChart.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.tv_contents = Utils.findRequiredViewAsType(source, R.id.tv_contents, "field 'tv_contents'", TextView.class);
    target.tv_paper_type = Utils.findRequiredViewAsType(source, R.id.tv_paper_type, "field 'tv_paper_type'", TextView.class);
    target.tv_sub_time = Utils.findRequiredViewAsType(source, R.id.tv_sub_time, "field 'tv_sub_time'", TextView.class);
    target.ll_tiankong = Utils.findRequiredViewAsType(source, R.id.ll_tiankong, "field 'll_tiankong'", LinearLayout.class);
    target.tv_tiankong_button = Utils.findRequiredViewAsType(source, R.id.tv_tiankong_button, "field 'tv_tiankong_button'", TextView.class);
    target.tv_tian_count = Utils.findRequiredViewAsType(source, R.id.tv_tian_count, "field 'tv_tian_count'", TextView.class);
    target.tv_tian_da_count = Utils.findRequiredViewAsType(source, R.id.tv_tian_da_count, "field 'tv_tian_da_count'", TextView.class);
    target.tv_yi_tian_score_count = Utils.findRequiredViewAsType(source, R.id.tv_yi_tian_score_count, "field 'tv_yi_tian_score_count'", TextView.class);
    target.tv_topic_num = Utils.findRequiredViewAsType(source, R.id.tv_topic_num, "field 'tv_topic_num'", TextView.class);
    target.tv_dui_count = Utils.findRequiredViewAsType(source, R.id.tv_dui_count, "field 'tv_dui_count'", TextView.class);
    target.tv_cuo_count = Utils.findRequiredViewAsType(source, R.id.tv_cuo_count, "field 'tv_cuo_count'", TextView.class);
    target.tv_wei_count = Utils.findRequiredViewAsType(source, R.id.tv_wei_count, "field 'tv_wei_count'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V3DoExerciseReportActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so the check above catches any repeated call.
    this.target = null;

    // Each field set in the constructor is reset here, so none of these views can be reached from
    // the activity after unbinding.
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
