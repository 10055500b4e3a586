/*
 * Fills one row per integral record, using the balance row layout, with the record's name, its
 * creation time text and the integral amount gained or used. It registers no clickable child
 * views.
 */
package com.talvador.edu.main.tab5.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.IntegralEntity;

import java.util.List;

public class IntegralAdapter extends BaseQuickAdapter<IntegralEntity.DatalistBean, BaseViewHolder> {

    public IntegralAdapter(List<IntegralEntity.DatalistBean> list) {
        super(R.layout.item_tab5_balance, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, IntegralEntity.DatalistBean item) {

        holder.setText(R.id.mTvTitle, item.getName())
                .setText(R.id.mTvUpdate_time, item.getCreate_time_text())
                .setText(R.id.mTvNum, item.getGet_use_integral())
        ;

    }
}
