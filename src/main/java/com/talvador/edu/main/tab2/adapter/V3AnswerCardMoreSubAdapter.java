/*
 * Binds one numbered cell of the nested answer card grid from a DatalistBean. The label comes
 * straight from getQnums. An is_answer of "1" gets a filled red circle with white text; anything
 * else gets a gray circle whose drawable depends on night mode. A marker shows when is_collect is
 * "1", and taps on rl_index surface as child clicks for the parent adapter to route.
 */
package com.talvador.edu.main.tab2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3AnswerCardEntity;

import java.util.List;

public class V3AnswerCardMoreSubAdapter extends BaseQuickAdapter<V3AnswerCardEntity.DatalistBean, BaseViewHolder> {

    public V3AnswerCardMoreSubAdapter( List<V3AnswerCardEntity.DatalistBean> data) {
        super(R.layout.item_tab2_v3_answer_card, data);
        addChildClickViewIds(R.id.rl_index);
    }

    @Override
    protected void convert(BaseViewHolder holder, V3AnswerCardEntity.DatalistBean item) {
        TextView tv_index = (TextView) holder.getView(R.id.tv_index);
        ImageView iv_collect = (ImageView) holder.getView(R.id.iv_collect);

        tv_index.setText(item.getQnums());

        // Only the exact string "1" counts; null or any other value takes the unanswered look.
        if (TextUtils.equals(item.getIs_answer(),"1")){
            tv_index.setBackgroundResource(R.drawable.circle_red_bg);
            tv_index.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        }else{
            if (App.isNightMode()){
                tv_index.setBackgroundResource(R.drawable.circle_v3_card_weida_bg);
            }else{
                tv_index.setBackgroundResource(R.drawable.circle_v3_weida_list_bg);
            }
            tv_index.setTextColor(ContextCompat.getColor(getContext(),R.color.c_999));
        }

        if (TextUtils.equals(item.getIs_collect(),"1")){
            iv_collect.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the marker's layout space, so the cell does not
            // shift between the two states.
            iv_collect.setVisibility(View.INVISIBLE);
        }

    }
}
