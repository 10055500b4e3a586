/*
 * Binds a row of category tabs: the selected tab gets white text on the button_red_bg20 drawable,
 * the others get dark text and no background. Taps on tv_title are reported as child clicks.
 */
package com.talvador.edu.main.tab3.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

public class V2MajorTabAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public V2MajorTabAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab2_v2_major_tab, data);
        addChildClickViewIds(R.id.tv_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        TextView mTvName = helper.getView(R.id.tv_title);
        mTvName.setText(item.getCategory_name());
        if(item.isSelect()){
            mTvName.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            mTvName.setBackgroundResource(R.drawable.button_red_bg20);
        }else {
            mTvName.setTextColor(ContextCompat.getColor(getContext(),R.color.c_333));
            // Clearing the background in this branch is needed because holders are recycled;
            // otherwise a tab last bound as selected would keep its drawable.
            mTvName.setBackground(null);
        }
    }
}
