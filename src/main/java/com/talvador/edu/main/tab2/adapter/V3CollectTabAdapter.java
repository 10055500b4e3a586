/*
 * Binds a horizontal tab strip of collection categories. Each tab shows the combined category
 * name, and the selected tab has dark text and a visible indicator. Other tabs get translucent
 * text and an INVISIBLE indicator, so all tabs keep the same height. Selection comes from each
 * item's flag, and taps on the tab layout go to the child click listener.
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

/**
 * 收藏分类tab,V3CollectTabAdapter
 */
public class V3CollectTabAdapter extends BaseQuickAdapter<V3ErrorCategoryEntity, BaseViewHolder> {

    public V3CollectTabAdapter(List<V3ErrorCategoryEntity> data) {
        super(R.layout.item_tab1_v2_information_tab, data);
        addChildClickViewIds(R.id.rl_layout);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final V3ErrorCategoryEntity item) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        View vTab = holder.getView(R.id.v_tab);
        String category_name = item.getCategory_name();
        // The second name part is added directly to the first name when it is present.
        tvTitle.setText(TextUtils.isEmpty(item.getCategory_name1()) ? category_name : category_name + item.getCategory_name1());
        if (item.isSelect()) {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            vTab.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.translucent_30_color));
            // INVISIBLE, not GONE, keeps the indicator's space so the tab height does not change
            // when the selection moves.
            vTab.setVisibility(View.INVISIBLE);
        }
    }

}
