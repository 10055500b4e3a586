/*
 * Shows category chips, where a selected chip has white text on button_red_bg10 and an unselected
 * one c_666 text on button_cfff8f8_bg10. Only tv_title taps are reported. The adapter only reads
 * isSelect, so the click handler has to update the flags and refresh rows to move the highlight.
 */
package com.talvador.edu.main.tab1.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

/**
 * 标题栏
 */
public class CategoryTitleAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public CategoryTitleAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab1_v2_up_user, data);
        addChildClickViewIds(R.id.tv_title);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, CategoryEntity item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getCategory_name());
        // Both branches set the text color and the background, because a recycled view keeps
        // whatever the last bind gave it.
        if (item.isSelect()) {
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_title.setBackgroundResource(R.drawable.button_red_bg10);
        } else {
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.c_666));
            tv_title.setBackgroundResource(R.drawable.button_cfff8f8_bg10);
        }
    }

}
