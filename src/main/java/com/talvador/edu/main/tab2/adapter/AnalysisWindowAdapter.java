/*
 * Fills a report grid with one numbered badge per entity, colouring it by the question's status
 * and flagging unanswered ones with an extra label. Taps on the number reach the host through the
 * child-click listener.
 */
package com.talvador.edu.main.tab2.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.AnalysisEntity;

import java.util.List;

public class AnalysisWindowAdapter extends BaseQuickAdapter<AnalysisEntity, BaseViewHolder> {

    public AnalysisWindowAdapter(List<AnalysisEntity> data) {
        super(R.layout.item_tab2_report, data);
        addChildClickViewIds(R.id.mTvText);
    }

    @Override
    protected void convert(BaseViewHolder holder, AnalysisEntity item) {
        TextView mTvNotAnswer = holder.getView(R.id.mTvNotAnswer);
        TextView mTvText = holder.getView(R.id.mTvText);
        // The label is the 1-based adapter position, so the first item shows "1"; it follows list
        // order rather than any field of the entity.
        mTvText.setText((holder.getAdapterPosition() + 1) + "");
        //1正确（绿色）2错误（橘色）3无答案（橘色）
        switch (item.getStatus()){
            case "1":
                mTvText.setBackgroundResource(R.drawable.circle_green_bg);
                mTvText.setTextColor(Color.parseColor("#44da63"));
                mTvNotAnswer.setVisibility(View.GONE);
                break;
            case "2":
                mTvText.setBackgroundResource(R.drawable.circle_orange_bg);
                mTvText.setTextColor(Color.parseColor("#f50200"));
                mTvNotAnswer.setVisibility(View.GONE);
                break;
            // Same orange background and red text as a wrong answer; only the extra mTvNotAnswer
            // label tells the two apart.
            case "3":
                mTvText.setBackgroundResource(R.drawable.circle_orange_bg);
                mTvText.setTextColor(Color.parseColor("#f50200"));
                mTvNotAnswer.setVisibility(View.VISIBLE);
                break;
        }
    }
}
