/*
 * Binds one answer-card cell per question, showing its question number. A filled red circle marks
 * an answered question (is_answer "1"), and a grey circle marks an unanswered one. The collect
 * icon is visible only when is_collect is "1". AnswerCardMoreAdapter builds one of these per
 * question-type group and forwards taps on rl_index from it.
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

public class AnswerCardItemAdapter extends BaseQuickAdapter<V3AnswerCardEntity.DatalistBean, BaseViewHolder> {

    public AnswerCardItemAdapter(List<V3AnswerCardEntity.DatalistBean> data) {
        super(R.layout.item_tab2_v3_answer_card, data);
        // AnswerCardMoreAdapter's child-click handler switches on rl_index, so this id and the id
        // checked there must stay the same.
        addChildClickViewIds(R.id.rl_index);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, V3AnswerCardEntity.DatalistBean item) {
        TextView tvIndex = helper.getView(R.id.tv_index);
        ImageView ivCollect = helper.getView(R.id.iv_collect);

        tvIndex.setText(item.getQnums());

        // TextUtils.equals is null-safe, so a null or any other value falls to the unanswered
        // style.
        if (TextUtils.equals(item.getIs_answer(), "1")) {
            tvIndex.setBackgroundResource(R.drawable.circle_red_bg);
            tvIndex.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            // The night-mode flag is checked on each bind, so cells pick up a change the next time
            // they are bound.
            tvIndex.setBackgroundResource(App.isNightMode() ? R.drawable.circle_v3_card_weida_bg : R.drawable.circle_v3_weida_list_bg);
            tvIndex.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
        }

        // INVISIBLE keeps the icon's space, so collected and uncollected cells line up in the
        // five-column grid.
        if (TextUtils.equals(item.getIs_collect(), "1")) {
            ivCollect.setVisibility(View.VISIBLE);
        } else {
            ivCollect.setVisibility(View.INVISIBLE);
        }
    }

}
