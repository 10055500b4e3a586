/*
 * Shows each string as a text label in mTvText and registers that view for child clicks, so taps
 * reach the listener set by the owning adapter, as V2CourseHotAdapter does.
 */
package com.talvador.edu.main.tab1.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;

import java.util.List;

public class V2CourseLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public V2CourseLabelAdapter(@Nullable List<String> data) {
        super(R.layout.item_tab1_v2_course_label, data);
        addChildClickViewIds(R.id.mTvText);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.mTvText, item);
    }
}
