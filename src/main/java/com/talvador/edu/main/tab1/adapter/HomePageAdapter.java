/*
 * Binds a list of strings to rows inflated from the home circle item layout; convert sets nothing,
 * so every row shows that layout unchanged.
 */
package com.talvador.edu.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;

import java.util.List;

public class HomePageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomePageAdapter(List<String> data) {
        super(R.layout.item_tab1_home_circle, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {


    }

}
