/*
 * Renders a strip of course-type tabs in which only tv_title taps are reported. A selected tab has
 * bold text over button_white_bg6. An unselected tab has normal weight and no background.
 */
package com.talvador.edu.main.tab1.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

/**
 * 招生人数-课程类型
 */
public class CategoryEnrollmentTabAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public CategoryEnrollmentTabAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab1_v3_enrollment_number_tab, data);
        addChildClickViewIds(R.id.tv_title);
    }

    @Override
    public void convert(BaseViewHolder helper, CategoryEntity item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getCategory_name());
        if (item.isSelect()) {
            // Fake bold sets a flag on the paint and keeps the typeface. The else branch has to
            // clear it, because a recycled view keeps its paint state.
            tv_title.getPaint().setFakeBoldText(true);
            tv_title.setBackgroundResource(R.drawable.button_white_bg6);
        } else {
            tv_title.getPaint().setFakeBoldText(false);
            // Clearing the background keeps a recycled unselected tab from showing the selected
            // drawable.
            tv_title.setBackground(null);
        }
    }

}
