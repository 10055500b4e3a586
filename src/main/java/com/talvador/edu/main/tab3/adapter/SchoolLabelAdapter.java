/*
 * Renders a list of plain strings as label chips in item_tab3_school_label. SchoolListAdapter and
 * SchoolTabAdapter use it as their nested label list.
 */
package com.talvador.edu.main.tab3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SchoolLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
    public SchoolLabelAdapter(List<String> data) {
        super(R.layout.item_tab3_school_label, data);
        // mTvText is the id that the parent adapters' label click handlers compare against.
        addChildClickViewIds(R.id.mTvText);
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        helper.setText(R.id.mTvText, item);

    }


}
