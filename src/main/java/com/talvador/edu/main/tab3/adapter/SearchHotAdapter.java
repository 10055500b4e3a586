/*
 * Lists hot-search strings with the text in mTvText, but the registered child click is the
 * surrounding mLayout, so the whole row is the tap target.
 */
package com.talvador.edu.main.tab3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<String, BaseViewHolder
        > {

    public SearchHotAdapter(List<String> data) {
        super(R.layout.item_tab1_search_hot, data);
        addChildClickViewIds(R.id.mLayout);

    }




    @Override
    public void convert(BaseViewHolder helper, final String item) {
        helper.setText(R.id.mTvText, item);

    }

}
