/*
 * Shows each string as the text of an mTvText label. HotCourseAdapter uses these labels to open
 * the course details when one is tapped.
 */
package com.talvador.edu.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;

import java.util.List;

import androidx.annotation.NonNull;

public class CourseLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

  public CourseLabelAdapter(List<String> data) {
    super(R.layout.item_tab1_v2_course_label,data);
    // Registering mTvText means a listener set with setOnItemChildClickListener receives taps on
    // the label.
    addChildClickViewIds(R.id.mTvText);
  }

  @Override
  public void convert(@NonNull BaseViewHolder helper, String item) {
    helper.setText(R.id.mTvText,item);
  }
}
