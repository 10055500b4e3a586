/*
 * Shows category tabs: the selected tab gets c_333 text on a white rounded background, and the
 * others get c_ccc text with no background. Selection comes from each item's isSelect flag, and
 * taps on tv_title come back as child clicks.
 */
package com.talvador.edu.main.tab2.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

public class EditFormTabAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public EditFormTabAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab2_v2_edit_form_tab, data);
        addChildClickViewIds(R.id.tv_title);
    }

    @Override
    public void convert(BaseViewHolder helper, CategoryEntity item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getCategory_name());
        if (item.isSelect()) {
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            tv_title.setBackgroundResource(R.drawable.button_white_bg8);
        } else {
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ccc));
            // Passing null clears any background, which a recycled view may still carry from a
            // selected item.
            tv_title.setBackground(null);
        }
    }
}
