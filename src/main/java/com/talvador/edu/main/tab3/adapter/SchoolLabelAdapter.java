package com.talvador.edu.main.tab3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.e_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;

import java.util.List;

import j8.d_2;

/**
 * Same binding as V2SchoolLabelAdapter but with the item_tab3_school_label layout.
 * SchoolListAdapter and SchoolTabAdapter key their chip handlers on mTvText.
 */
public class SchoolLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements e_2 {
    public SchoolLabelAdapter(List<String> data) {
        super(R.layout.item_tab3_school_label, data);
        r(R.id.mTvText);
    }


    @Override
    public void convert(@d_2 BaseViewHolder helper, String item) {
        helper.setText(R.id.mTvText, item);

    }


}
