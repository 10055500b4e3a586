/*
 * Shows plain history strings, one per row; taps on the text view go to the child-click listener,
 * which receives the position so the caller can read the string back from the data.
 */
package com.talvador.edu.main.tab3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;

import java.util.List;

public class V2MajorHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public V2MajorHistoryAdapter(List<String> data) {
        super(R.layout.item_tab3_v2_history, data);
        addChildClickViewIds(R.id.mTvText);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.mTvText, item);
    }
}
