/*
 * Renders the message category tabs. Each tab shows its category name, shows an unread marker only
 * when its count is positive, and gets a dark bold title when selected and a light regular one
 * otherwise. Taps on rl_layout are delivered as child clicks.
 */
package com.talvador.edu.main.tab5.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

/**
 * @功能简介: 消息种类列表适配器
 **/
public class MessageCategoryAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public MessageCategoryAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab5_v2_message_center_tab, data);
        addChildClickViewIds(R.id.rl_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, CategoryEntity item) {
        // A num of 3 shows the marker, while 0 or a negative count hides it.
        helper.setGone(R.id.v_is_read, item.getNum() > 0 ? false : true);
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getCategory_name());
        if (item.isSelect()) {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            // Fake bold is set on the TextView's own paint, which stays with the recycled view, so
            // both branches must set it explicitly.
            tvTitle.getPaint().setFakeBoldText(true);
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ccc));
            tvTitle.getPaint().setFakeBoldText(false);
        }
    }
}
