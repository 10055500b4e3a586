/*
 * Shows each search-history string in mTvText and reports taps on that text as child clicks,
 * leaving the host's listener to decide what a tap does.
 */
package com.talvador.edu.main.tab3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchHistoryAdapter(List<String> data) {
        super(R.layout.item_tab3_v2_history, data);
        addChildClickViewIds(R.id.mTvText);
    }

    @Override
    public void convert(BaseViewHolder helper, final String item) {
        helper.setText(R.id.mTvText, item);
    }
}
