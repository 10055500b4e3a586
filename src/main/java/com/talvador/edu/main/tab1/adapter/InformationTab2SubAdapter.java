/*
 * Binds strings to rows inflated from the information tab2 sub item layout; convert sets no data,
 * so each row shows the layout as inflated.
 */
package com.talvador.edu.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;

import java.util.List;

public class InformationTab2SubAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public InformationTab2SubAdapter(List<String> data) {
        super(R.layout.item_tab1_information_tab2_sub, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

    }
}
