/*
 * Lists the sub categories of one shop group as titles. A selected item gets white text on a red
 * background, and the others get grey text with no background. Only tv_title is registered for
 * child clicks, and the parent adapter listens for them.
 */
package com.talvador.edu.main.tab4.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2ShopClassifyEntity;

import java.util.List;

public class V2ShopRootSubAdapter extends BaseQuickAdapter<V2ShopClassifyEntity.SubListBean, BaseViewHolder> {

    public V2ShopRootSubAdapter(List<V2ShopClassifyEntity.SubListBean> list) {
        super(R.layout.item_tab4_v2_shop_root_sub, list);
        addChildClickViewIds(R.id.tv_title);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2ShopClassifyEntity.SubListBean item) {
        TextView textView = holder.getView(R.id.tv_title);
        textView.setText(item.getCategory_name());
        if (item.Is_select()) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            textView.setBackgroundResource(R.drawable.button_red_bg20);
        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.c_666));
            // The background is cleared because a recycled view may still carry the selected
            // style.
            textView.setBackground(null);
        }
    }
}
