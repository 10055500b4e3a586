/*
 * Draws the report's question list as numbered circles coloured by each entity's status: correct,
 * wrong, or unanswered with an extra label. Taps on the number are registered as child clicks so
 * the caller can open the matching question.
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

import org.jetbrains.annotations.NotNull;

//题目列表
public class ReportNumberAdapter extends BaseQuickAdapter<AnalysisEntity, BaseViewHolder> {
    public ReportNumberAdapter(List<AnalysisEntity> data) {
        super(R.layout.item_tab2_report, data);
        addChildClickViewIds(R.id.mTvText);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AnalysisEntity item) {
        TextView mTvNotAnswer = helper.getView(R.id.mTvNotAnswer);
        TextView mTvText = helper.getView(R.id.mTvText);

        // The number shown is the 1-based adapter position.
        mTvText.setText(helper.getAdapterPosition() + 1 + "");
        // Only "1", "2" and "3" are handled. Any other status sets no style here, so the views
        // keep what they had from an earlier binding.
        switch (item.getStatus()) {
            //正确
            case "1":
                mTvText.setBackgroundResource(R.drawable.circle_green_bg);
                mTvText.setTextColor(Color.parseColor("#44da63"));
                mTvNotAnswer.setVisibility(View.GONE);
                break;
            //错误
            case "2":
                mTvText.setBackgroundResource(R.drawable.circle_orange_bg);
                mTvText.setTextColor(Color.parseColor("#f50200"));
                mTvNotAnswer.setVisibility(View.GONE);
                break;
            //未答
            case "3":
                mTvText.setBackgroundResource(R.drawable.circle_orange_bg);
                mTvText.setTextColor(Color.parseColor("#f50200"));
                // Unanswered uses the same orange circle and red text as wrong; only the visible
                // mNotAnswer label tells the two apart.
                mTvNotAnswer.setVisibility(View.VISIBLE);
                break;
        }
    }
}
