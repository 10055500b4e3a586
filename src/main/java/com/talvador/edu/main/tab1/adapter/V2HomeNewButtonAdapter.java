/*
 * Binds category buttons with a title, a subtitle and a packaged image. Taps on ll_layout are
 * reported through the base adapter's child-click listener.
 */
package com.talvador.edu.main.tab1.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

public class V2HomeNewButtonAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public V2HomeNewButtonAdapter(@Nullable List<CategoryEntity> data) {
        super(R.layout.item_tab1_home_new_button_v2, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryEntity item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_sub_title, item.getSub_title())
                .setImageResource(R.id.iv_pic, item.getPic());
    }
}
