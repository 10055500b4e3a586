/*
 * Binds a list of selectable category chips, reusing the item_tab1_v3_up_user row layout. A
 * selected item gets the red-outlined background with red text; any other item gets the f6
 * background with c_666 text. Taps on the chip text are child clicks, so the owner updates the
 * select flags and refreshes the list.
 */
package com.talvador.edu.main.tab2.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.ErrorCorrectionEntity;

import java.util.List;

public class V3ErrorCorrectionAdapter extends BaseQuickAdapter<ErrorCorrectionEntity, BaseViewHolder> {
    public V3ErrorCorrectionAdapter(List<ErrorCorrectionEntity> data) {
        super(R.layout.item_tab1_v3_up_user, data);
        addChildClickViewIds(R.id.tv_category_name);
    }

    @Override
    protected void convert(BaseViewHolder holder, ErrorCorrectionEntity item) {
        TextView tv_category_name =holder.getView(R.id.tv_category_name);
        tv_category_name.setText(item.getCategory_name());
        // Background and colour are both set in each branch, so recycled rows never keep a stale
        // highlight.
        if (item.isSelect()){
            tv_category_name.setBackgroundResource(R.drawable.button_cfff0ff_red_line_bg10);
            tv_category_name.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
        }else {
            tv_category_name.setBackgroundResource(R.drawable.button_f6_bg10);
            tv_category_name.setTextColor(ContextCompat.getColor(getContext(),R.color.c_666));
        }
    }
}
