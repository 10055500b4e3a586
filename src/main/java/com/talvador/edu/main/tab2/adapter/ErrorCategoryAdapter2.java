/*
 * Renders the error-category tab strip. Each tab's title joins category_name with category_name1,
 * and the item's isSelect flag switches between dark text with a visible underline and faded text
 * with a hidden underline. Taps on rl_layout are reported as child clicks.
 */
package com.talvador.edu.main.tab2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3ErrorCategoryEntity;

import java.util.List;

public class ErrorCategoryAdapter2 extends BaseQuickAdapter<V3ErrorCategoryEntity, BaseViewHolder> {

    public ErrorCategoryAdapter2(List<V3ErrorCategoryEntity> data) {
        super(R.layout.item_tab1_v2_information_tab, data);
        addChildClickViewIds(R.id.rl_layout);
    }

    @Override
    public void convert(final BaseViewHolder helper, final V3ErrorCategoryEntity item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        View vTab = helper.getView(R.id.v_tab);

        String categoryName = item.getCategory_name();
        // TextUtils.isEmpty treats null and "" alike: name "A" with name1 "B" shows "AB", and a
        // null name1 shows just "A".
        tvTitle.setText(TextUtils.isEmpty(item.getCategory_name1()) ? categoryName : categoryName + item.getCategory_name1());

        // The caller owns selection by setting isSelect on the items and notifying the adapter.
        if (item.isSelect()) {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            vTab.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.translucent_30_color));
            vTab.setVisibility(View.INVISIBLE);
        }
    }
}
