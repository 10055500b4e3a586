/*
 * Renders the innermost list of majors as text rows. The select flag switches the text between the
 * two literal colors, and taps on mTvText are reported as child clicks.
 */
package com.talvador.edu.main.tab3.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.SearchMajorEntity;

import java.util.List;
import org.jetbrains.annotations.NotNull;

public class SearchMajorItemAdapter extends BaseQuickAdapter<SearchMajorEntity.MajorListBean.ListBean, BaseViewHolder
        > {

    public SearchMajorItemAdapter(List<SearchMajorEntity.MajorListBean.ListBean> data) {
        super(R.layout.item_tab3_school_major_three, data);
        addChildClickViewIds(R.id.mTvText);

    }




    @Override
    public void convert(@NotNull BaseViewHolder helper, SearchMajorEntity.MajorListBean.ListBean item) {
        // The color is set in both cases so a recycled row does not keep the selected color.
        helper.setText(R.id.mTvText, item.getMajor_name())
                .setTextColor(R.id.mTvText, item.isSelect() ? Color.parseColor("#f50200") : Color.parseColor("#333333"));

    }

}
