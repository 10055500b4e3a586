/*
 * Draws the answer card as numbered circles, one per question, coloured by whether that question
 * has been answered. Taps on the number view are registered as child clicks, so a listener set on
 * the adapter can react to the chosen question index.
 */
package com.talvador.edu.main.tab2.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.AnswerEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

//答题卡---list
public class AnswerCardAdapter extends BaseQuickAdapter<AnswerEntity.DatalistBean, BaseViewHolder> {
    public AnswerCardAdapter(List<AnswerEntity.DatalistBean> data) {
        super(R.layout.item_tab2_answer_card, data);
        addChildClickViewIds(R.id.mTvText);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AnswerEntity.DatalistBean item) {
        TextView mTvText = helper.getView(R.id.mTvText);

        // The label is the 1-based position, so the first question reads "1".
        mTvText.setText(helper.getAdapterPosition() + 1 + "");
        // Only an is_answer of "1" counts as answered and gets the orange style; every other
        // value, including "0", falls to the grey default.
        switch (item.getIs_answer()) {
            case "1":
                mTvText.setBackgroundResource(R.drawable.circle_orange_bg);
                mTvText.setTextColor(Color.parseColor("#ff6e0e"));
                break;
            default:
                mTvText.setBackgroundResource(R.drawable.circle_white_bg);
                mTvText.setTextColor(Color.parseColor("#888888"));
                break;
        }

    }
}
