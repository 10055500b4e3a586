/*
 * Renders a report's answer sheet as numbered circles, one per DatalistBean. Status "1" gets the
 * correct styling and "2" the wrong styling. Status "3" uses the same styling as "2" and also
 * shows the mTvNotAnswer marker. No child click ids are registered here.
 */
package com.talvador.edu.main.tab2.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.ReportEntity;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<ReportEntity.DatalistBean, BaseViewHolder> {

    public ReportAdapter(List<ReportEntity.DatalistBean> data) {
        super(R.layout.item_tab2_report, data);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, ReportEntity.DatalistBean item) {

        TextView mTvNotAnswer = helper.getView(R.id.mTvNotAnswer);
        TextView mTvText = helper.getView(R.id.mTvText);
        // The number comes from the holder's adapter position, not from any field of the item.
        mTvText.setText("" + helper.getAdapterPosition());
        //1:正确 答对  2:错误 答错  3:没有回答 未答
        switch (item.getStatus()) {
            //1:正确 答对
            case "1":
                mTvText.setBackgroundResource(R.drawable.circle_green_bg);
                mTvText.setTextColor(Color.parseColor("#44da63"));
                // The not-answered marker is hidden explicitly in the answered cases because a
                // recycled row may have shown it.
                mTvNotAnswer.setVisibility(View.GONE);
                break;
            //2:错误 答错
            case "2":
                mTvText.setBackgroundResource(R.drawable.circle_orange_bg);
                mTvText.setTextColor(Color.parseColor("#f50200"));
                mTvNotAnswer.setVisibility(View.GONE);
                break;
            //3:没有回答 未答
            case "3":
                mTvText.setBackgroundResource(R.drawable.circle_orange_bg);
                mTvText.setTextColor(Color.parseColor("#f50200"));
                mTvNotAnswer.setVisibility(View.VISIBLE);
                break;
        }
    }
}
