/*
 * Gives each category one view whose background marks whether that entry is selected. A selected
 * entry gets one drawable and any other entry a second drawable, so the row of views shows which
 * item is current.
 */
package com.talvador.edu.main.tab1.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

public class WelcomeIndexAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public WelcomeIndexAdapter(List<CategoryEntity> data) {
        super(R.layout.item_v3_welcome_index, data);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, CategoryEntity item) {
        View mView = helper.getView(R.id.v_index);
        // Both branches set the background, so a recycled view never keeps the previous entry's
        // look.
        if (item.isSelect()) {
            mView.setBackgroundResource(R.drawable.button_red_bg20);
        } else {
            mView.setBackgroundResource(R.drawable.button_trans20_red_bg20);
        }
    }
}
