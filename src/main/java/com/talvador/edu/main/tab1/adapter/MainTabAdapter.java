/*
 * Binds the main tab bar, where each tab has an icon, a title and a message badge, and only
 * fly_layout taps are reported. The entity holds drawable ids for both states: pic_select for the
 * selected tab and pic for the others. The title color switches with them between cDE2020 and
 * c717171.
 */
package com.talvador.edu.main.tab1.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.widget.pageNavigationView.RoundMessageView;

import java.util.List;

/**
 * 主界面tab切换
 */
public class MainTabAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public MainTabAdapter(List<CategoryEntity> data) {
        super(R.layout.item_main_tab, data);
        addChildClickViewIds(R.id.fly_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, CategoryEntity item) {
        ImageView icon = helper.getView(R.id.icon);
        TextView title = helper.getView(R.id.title);
        RoundMessageView messages = helper.getView(R.id.messages);
        title.setText(item.getCategory_name());
        // Icons come from resource ids held in the entity, so the selected look is only as
        // complete as the values put in pic_select and pic.
        if (item.isSelect()) {
            icon.setImageResource(item.getPic_select());
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.cDE2020));
        } else {
            icon.setImageResource(item.getPic());
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.c717171));
        }
        // The badge number is set on every bind, whatever the selection state, so a recycled tab
        // never keeps another tab's count.
        messages.setMessageNumber(item.getMessage_num());
    }

}
