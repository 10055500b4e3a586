/*
 * Binds the message category tabs: each tab shows its name, a dot when num is positive, and a
 * selected or unselected style driven by the entity's isSelect flag. Taps on rl_layout reach the
 * item-child click listener.
 */
package com.talvador.edu.main.tab1.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

public class CircleMessageTabAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public CircleMessageTabAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab1_v2_circle_message_tab,data);
        addChildClickViewIds(R.id.rl_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, CategoryEntity item) {

        // The dot shows only when num is above zero; 0 or a negative value hides it.
        helper.setGone(R.id.v_is_read,item.getNum() > 0 ? false : true);


        TextView tv_title = helper.getView(R.id.tv_title);
        View mView = helper.getView(R.id.v_tab);
        tv_title.setText(item.getCategory_name());
        // Both branches set colour, bold and indicator, because recycled rows would otherwise keep
        // the previous tab's style.
        if (item.isSelect()) {
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            tv_title.getPaint().setFakeBoldText(true);
            mView.setVisibility(View.VISIBLE);
        } else {
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ccc));
            tv_title.getPaint().setFakeBoldText(false);
            // INVISIBLE keeps the indicator's space, so the title does not shift between selected
            // and unselected tabs.
            mView.setVisibility(View.INVISIBLE);
        }

    }
}
