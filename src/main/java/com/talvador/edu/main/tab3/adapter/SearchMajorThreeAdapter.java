/*
 * Binds the third-level major entries shown inside each SearchMajorSubAdapter row, tinting the
 * name with one fixed color when the entry is selected and another otherwise.
 */
package com.talvador.edu.main.tab3.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.SearchMajorEntity;

import java.util.List;

public class SearchMajorThreeAdapter extends BaseQuickAdapter<SearchMajorEntity.MajorListBean.ListBean, BaseViewHolder> {
    public SearchMajorThreeAdapter(List<SearchMajorEntity.MajorListBean.ListBean> data) {
        super(R.layout.item_tab3_school_major_three, data);
        // Only taps on mTvText reach the child-click listener, which is where
        // SearchMajorSubAdapter attaches its edit-or-open handling.
        addChildClickViewIds(R.id.mTvText);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchMajorEntity.MajorListBean.ListBean item) {
        helper.setText(R.id.mTvText, item.getMajor_name())
                .setTextColor(R.id.mTvText, item.isSelect() ? Color.parseColor("#f50200") : Color.parseColor("#333333"));
    }

}
