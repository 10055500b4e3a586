/*
 * Binds each category as a title tab and reports clicks on the title as child clicks. The entity's
 * select flag decides how the tab is styled.
 */
package com.talvador.edu.main.tab3.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

public class CategoryTabAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public CategoryTabAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab2_v2_major_tab, data);
        addChildClickViewIds(R.id.tv_title);
    }

    @Override
    public void convert(BaseViewHolder helper, CategoryEntity item) {
        TextView mTvTitle = (TextView) helper.getView(R.id.tv_title);
        mTvTitle.setText(item.getCategory_name());


        // Both branches set the text color and the background, because a recycled row view keeps
        // the red pill from an earlier selected binding unless the unselected branch clears it
        // with null.
        if (item.isSelect()) {
            mTvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            mTvTitle.setBackgroundResource(R.drawable.button_red_bg20);
        } else {
            mTvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            mTvTitle.setBackground(null);
        }


    }
}
