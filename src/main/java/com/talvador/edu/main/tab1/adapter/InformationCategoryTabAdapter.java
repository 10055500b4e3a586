/*
 * Renders the sub-category tabs as text labels styled by each item's select flag, and reports taps
 * on a label through the adapter's child click listener.
 */
package com.talvador.edu.main.tab1.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2InformationCategoryEntity;

import java.util.List;

/**
 * 初始化标签页
 */
public class InformationCategoryTabAdapter extends BaseQuickAdapter<V2InformationCategoryEntity.SubListBean, BaseViewHolder> {

    public InformationCategoryTabAdapter(List<V2InformationCategoryEntity.SubListBean> data) {
        super(R.layout.item_tab1_information_category_tab, data);
        // Registers tv_title so that taps on the label are delivered to the adapter's item child
        // click listener.
        addChildClickViewIds(R.id.tv_title);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2InformationCategoryEntity.SubListBean item) {

        TextView mTvTitle = holder.getView(R.id.tv_title);

        mTvTitle.setText(item.getCategory_name());
        // Sets both text color and background in each branch, because a recycled row may still
        // carry the other state's styling.
        if (item.isSelect()) {
            mTvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_bg));
            mTvTitle.setBackgroundResource(R.drawable.button_red_line_bg20);
        } else {
            mTvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ccc));
            mTvTitle.setBackgroundResource(R.drawable.button_ccc_line_bg20);
        }
    }
}
