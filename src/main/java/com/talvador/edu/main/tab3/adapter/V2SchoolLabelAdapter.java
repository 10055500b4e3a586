package com.talvador.edu.main.tab3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * One text chip per string. mTvText is both the id passed to addChildClickViewIds and the id
 * MajorDetailsAdapter's label handler checks.
 */
public class V2SchoolLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public V2SchoolLabelAdapter(List<String> data) {
        super(R.layout.item_tab3_v2_school_label, data);
        addChildClickViewIds(R.id.mTvText);
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        helper.setText(R.id.mTvText, item);

    }


}
