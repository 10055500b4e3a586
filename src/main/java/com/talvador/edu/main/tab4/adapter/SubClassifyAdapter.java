/*
 * Renders the sub-category chips of one root category, styled by each item's is_select flag. A
 * selected chip gets white text on a red rounded background, and an unselected one gets gray text
 * with no background. Both branches set the text color and the background, so a recycled view
 * never keeps the previous item's style.
 */
package com.talvador.edu.main.tab4.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2ShopClassifyEntity;

import java.util.List;
import org.jetbrains.annotations.NotNull;

public class SubClassifyAdapter extends BaseQuickAdapter<V2ShopClassifyEntity.SubListBean, BaseViewHolder> {
    public SubClassifyAdapter(List<V2ShopClassifyEntity.SubListBean> data) {
        super(R.layout.item_tab4_v2_shop_root_sub, data);
        // Registering tv_title is what routes a tap on the title to the child-click handler that
        // ShopClassifyAdapter attaches.
        addChildClickViewIds(R.id.tv_title);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, V2ShopClassifyEntity.SubListBean item) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(item.getCategory_name());
        if (item.Is_select()) {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvTitle.setBackgroundResource(R.drawable.button_red_bg20);
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.c_666));
            tvTitle.setBackground(null);
        }
    }
}
