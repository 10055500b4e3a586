/*
 * Renders filter options as bordered chips in item_tab3_v2_school_screen. Each CategoryEntity
 * shows its category name, and isSelect chooses between the red-line background with red text and
 * the white background with c_999 text. ll_layout is the registered child-click view.
 */
package com.talvador.edu.main.tab3.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

public class SchoolScreenAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public SchoolScreenAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab3_v2_school_screen, data);
        addChildClickViewIds(R.id.ll_layout);
    }


    @Override
    public void convert(BaseViewHolder helper, CategoryEntity item) {

        LinearLayout llLayout = helper.getView(R.id.ll_layout);
        TextView tvText = helper.getView(R.id.tv_text);

        tvText.setText(item.getCategory_name());
        // Each branch sets both the background and the text colour, so a recycled chip never keeps
        // the other state's look.
        if (item.isSelect()) {
            llLayout.setBackgroundResource(R.drawable.button_red_line_bg20);
            tvText.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        } else {
            llLayout.setBackgroundResource(R.drawable.button_white_cf6_line_bg);
            tvText.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));

        }


    }


}
