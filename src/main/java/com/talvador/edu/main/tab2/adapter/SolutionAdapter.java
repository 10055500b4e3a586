/*
 * Lists one question's options on the analysis screen, each with its letter, its text and a look
 * driven by its status: border, letter colour and an optional right or wrong icon. setQuestionType
 * must be called before data arrives because it decides whether the letter and mView show;
 * AnalysisAdapter calls it before setNewData. Taps on mLayout are child clicks.
 */
package com.talvador.edu.main.tab2.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.AnalysisEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SolutionAdapter extends BaseQuickAdapter<AnalysisEntity.SolutionBean, BaseViewHolder> {
    /**
     * Compared with "5" on each bind; the default empty string keeps the letter visible.
     */
    private String questionType = "";

    public SolutionAdapter(List<AnalysisEntity.SolutionBean> data) {
        super(R.layout.item_tab2_answer_sub, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AnalysisEntity.SolutionBean bean) {
        LinearLayout mLayout = helper.getView(R.id.mLayout);
        ImageView mIvSelect = helper.getView(R.id.mIvSelect);
        TextView mTvText = helper.getView(R.id.mTvText);
        View mView = helper.getView(R.id.mView);
        // Type "5" hides both the option letter and mView.
        mTvText.setVisibility(questionType.equals("5") ? View.GONE : View.VISIBLE);
        mView.setVisibility(questionType.equals("5") ? View.GONE : View.VISIBLE);
        mTvText.setText(bean.getOptions());
        helper.setText(R.id.mTvTitle, bean.getTitle());

        // Statuses "1" and "3" share the green style and differ only in the icon: "1" shows the
        // true icon and "3" hides it. A status outside "1" to "4" changes nothing, leaving the
        // previous row's styling on the recycled views.
        switch (bean.getStatus()) {
            case "2"://错误答案
                mTvText.setTextColor(Color.parseColor("#fe7a79"));
                mLayout.setBackgroundResource(R.drawable.answer_red_line_bg);
                mIvSelect.setVisibility(View.VISIBLE);
                mIvSelect.setImageResource(R.mipmap.icon_answer_list_error);
                break;
            case "1"://正确答案
                mTvText.setTextColor(Color.parseColor("#3cd95d"));
                mLayout.setBackgroundResource(R.drawable.answer_green_line_bg);
                mIvSelect.setVisibility(View.VISIBLE);
                mIvSelect.setImageResource(R.mipmap.icon_answer_list_true);
                break;
            case "3"://该题的正确答案
                mTvText.setTextColor(Color.parseColor("#3cd95d"));
                mLayout.setBackgroundResource(R.drawable.answer_green_line_bg);
                mIvSelect.setVisibility(View.GONE);
                break;
            case "4"://默认，不是答案
                mTvText.setTextColor(Color.parseColor("#333333"));
                mLayout.setBackgroundResource(R.drawable.answer_line_bg);
                mIvSelect.setVisibility(View.GONE);
                break;
        }
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }
}
