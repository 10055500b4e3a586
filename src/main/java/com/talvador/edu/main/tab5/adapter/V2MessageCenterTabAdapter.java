/*
 * Binds message-center category tabs: each shows its category name, an unread marker when its
 * count is positive, and a darker bold title when it is the selected tab.
 */
package com.talvador.edu.main.tab5.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

/**
 * Description:This is V2MessageCenterTabAdapter
 */
public class V2MessageCenterTabAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public V2MessageCenterTabAdapter( @Nullable List<CategoryEntity> data) {
        super(R.layout.item_tab5_v2_message_center_tab, data);
        // Taps on the tab root reach the adapter's child click listener.
        addChildClickViewIds(R.id.rl_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryEntity item) {
        // The marker is gone for a count of zero or below and visible otherwise, so a num of 2
        // shows it and 0 hides it.
        helper.setGone(R.id.v_is_read,item.getNum()<=0);

        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getCategory_name());
        if (item.isSelect()){
            tv_title.setTextColor(ContextCompat.getColor(getContext(),R.color.c_333));
            // Fake bold thickens the strokes through the paint, and it is reset in the else branch
            // because the TextView is reused by other tabs.
            tv_title.getPaint().setFakeBoldText(true);
        }else {
            tv_title.setTextColor(ContextCompat.getColor(getContext(),R.color.c_ccc));
            tv_title.getPaint().setFakeBoldText(false);
        }


    }
}
