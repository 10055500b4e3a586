/*
 * Renders a third-level major as a single line of text, coloured by the item's own select flag.
 * Clicks on that text are registered as child clicks for the parent row to handle.
 */
package com.talvador.edu.main.tab3.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.MajorEntity;

import java.util.List;

/**
 * 三级专业
 */
public class SchoolMajorThreeAdapter extends BaseQuickAdapter<MajorEntity.MajorListBean, BaseViewHolder> {
    public SchoolMajorThreeAdapter(List<MajorEntity.MajorListBean> data) {

        super(R.layout.item_tab3_school_major_three, data);

        addChildClickViewIds(R.id.mTvText);
    }

    @Override
    protected void convert(BaseViewHolder holder, MajorEntity.MajorListBean item) {

        // The first colour applies only when item.isSelect() is true; otherwise the text uses
        // #333333.
        holder.setText(R.id.mTvText, item.getMajor_name()).setTextColor(R.id.mTvText, item.isSelect() ? Color.parseColor("#f50200") : Color.parseColor("#333333"));
    }
}
