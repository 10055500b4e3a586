/*
 * Lists subject categories by name and colours the selected one red, with others in c_333. Taps on
 * ll_contents are registered as child clicks; the select flags on CategoryEntity are the only
 * selection state and are read on each bind.
 */
package com.talvador.edu.main.tab2.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 科目分类选择
 */
public class CategoryClassifyAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public CategoryClassifyAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab2_v3_select_classify, data);
        addChildClickViewIds(R.id.ll_contents);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CategoryEntity item) {
        TextView tvContents = helper.getView(R.id.tv_contents);
        tvContents.setText(item.getCategory_name());
        if (item.isSelect()) {
            // The colour is set in both branches so a recycled row never keeps the red of an
            // earlier selected item.
            tvContents.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        } else {
            tvContents.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
        }
    }

}
