/*
 * Renders the category chips of this list, and only taps on tv_category_name are reported. A
 * selected chip has red text with the button_cfff0ff_red_line_bg10 outline. An unselected one has
 * c_666 text on button_f6_bg10. The selection comes from each entity's isSelect, which the click
 * handler has to update before refreshing.
 */
package com.talvador.edu.main.tab1.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

public class UpUserAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public UpUserAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab1_v3_up_user, data);
        addChildClickViewIds(R.id.tv_category_name);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, CategoryEntity item) {
        TextView tv_category_name = helper.getView(R.id.tv_category_name);
        tv_category_name.setText(item.getCategory_name());
        // Both branches set the background and the text color, because a recycled chip keeps
        // whatever the last bind gave it.
        if (item.isSelect()) {
            tv_category_name.setBackgroundResource(R.drawable.button_cfff0ff_red_line_bg10);
            tv_category_name.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        } else {
            tv_category_name.setBackgroundResource(R.drawable.button_f6_bg10);
            tv_category_name.setTextColor(ContextCompat.getColor(getContext(), R.color.c_666));
        }
    }

}
