/*
 * Draws one sub-major name per row in item_tab3_school_major_three. It registers mTvText as the
 * click target that MajorSubAdapter's nested handler checks.
 */
package com.talvador.edu.main.tab3.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.MajorEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MajorThreeAdapter extends BaseQuickAdapter<MajorEntity.MajorListBean, BaseViewHolder> {
    public MajorThreeAdapter(List<MajorEntity.MajorListBean> data) {
        super(R.layout.item_tab3_school_major_three, data);
        addChildClickViewIds(R.id.mTvText);
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, MajorEntity.MajorListBean item) {
        // Selected items use #f50200 and all others #333333. The colour is set on every bind, so a
        // recycled row never keeps a stale highlight.
        helper.setText(R.id.mTvText, item.getMajor_name())
                .setTextColor(R.id.mTvText, item.isSelect() ? Color.parseColor("#f50200") : Color.parseColor("#333333"));
    }


}
