/*
 * Inflates one sub-tab row per string but binds nothing to it, so every row shows the layout as
 * defined and the list only sets how many rows appear.
 */
package com.talvador.edu.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;

import java.util.List;

public class TabSubAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TabSubAdapter(List<String> data) {
        super(R.layout.item_tab1_information_tab2_sub, data);
    }

    @Override
    public void convert(final BaseViewHolder holder, final String item) {

    }

}
