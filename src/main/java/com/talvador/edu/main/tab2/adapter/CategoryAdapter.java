/*
 * Shows selectable category chips, each styled by the item's own isSelect flag: selected chips get
 * a red outline and red text, the others a grey background and grey text. Taps on tv_category_name
 * come back as child clicks. The adapter never changes isSelect itself, so the caller must update
 * the items and refresh.
 */
package com.talvador.edu.main.tab2.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.ErrorCorrectionEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<ErrorCorrectionEntity, BaseViewHolder> {
    public CategoryAdapter(List<ErrorCorrectionEntity> data) {
        super(R.layout.item_tab1_v3_up_user, data);
        addChildClickViewIds(R.id.tv_category_name);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ErrorCorrectionEntity item) {
        TextView tv_category_name = helper.getView(R.id.tv_category_name);
        tv_category_name.setText(item.getCategory_name());
        if (item.isSelect()) {
            tv_category_name.setBackgroundResource(R.drawable.button_cfff0ff_red_line_bg10);
            tv_category_name.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        } else {
            tv_category_name.setBackgroundResource(R.drawable.button_f6_bg10);
            tv_category_name.setTextColor(ContextCompat.getColor(getContext(), R.color.c_666));
        }
    }
}
