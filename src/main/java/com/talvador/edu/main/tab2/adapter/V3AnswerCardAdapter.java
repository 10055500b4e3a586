/*
 * Turns each CategoryEntity into a numbered circle on an answer card grid. The number is read from
 * the entity's id string, and the styling depends on that number, not on any answer state. Taps on
 * the number are registered as child clicks for the caller to handle.
 */
package com.talvador.edu.main.tab2.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

public class V3AnswerCardAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public V3AnswerCardAdapter( List<CategoryEntity> data) {
        super(R.layout.item_tab2_v3_answer_card, data);
        addChildClickViewIds(R.id.tv_index);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryEntity item) {
        TextView tv_index = (TextView) holder.getView(R.id.tv_index);
        ImageView iv_collect = (ImageView) holder.getView(R.id.iv_collect);
        // The id must be a decimal integer string; a value such as "3a" makes parseInt throw and
        // the row cannot be bound.
        int id = Integer.parseInt(item.getId());
        tv_index.setText(""+id);

        // Ids 1 through 5 get a filled red circle with white text; every higher id, e.g. 6, gets
        // the gray list circle with gray text.
        if (id<=5){
            tv_index.setBackgroundResource(R.drawable.circle_red_bg);
            tv_index.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        }else{
            tv_index.setBackgroundResource(R.drawable.circle_v3_weida_list_bg);
            tv_index.setTextColor(ContextCompat.getColor(getContext(),R.color.c_999));
        }

        if (id==1||id==7){
            iv_collect.setVisibility(View.VISIBLE);
        }else{
            iv_collect.setVisibility(View.INVISIBLE);
        }

    }
}
