/*
 * Binds the answer options of one question to rows of item_tab2_answer_sub. Each row's colour,
 * background and mark come from the option's status code. The question type, set by the parent
 * adapter, hides the option text and divider for type "5". Row taps reach the caller through the
 * mLayout child-click id.
 */
package com.talvador.edu.main.tab5.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.WrongDetailsEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AnswerAdapter extends BaseQuickAdapter<WrongDetailsEntity.SolutionBean, BaseViewHolder> {
    /**
     * Starts empty so that binds before setQuestionType show the text and divider. Any value other
     * than "5" behaves the same way.
     */
    private String questionType = "";

    public AnswerAdapter(List<WrongDetailsEntity.SolutionBean> data) {
        super(R.layout.item_tab2_answer_sub, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, WrongDetailsEntity.SolutionBean entity) {
        LinearLayout mLayout = holder.getView(R.id.mLayout);
        ImageView mIvSelect = holder.getView(R.id.mIvSelect);
        TextView mTvText = holder.getView(R.id.mTvText);
        View mView = holder.getView(R.id.mView);

        // For question type "5" both the option text and the divider are GONE, leaving only the
        // title and the mark.
        mTvText.setVisibility(questionType.equals("5") ? View.GONE : View.VISIBLE);
        mView.setVisibility(questionType.equals("5") ? View.GONE : View.VISIBLE);

        mTvText.setText(entity.getOptions());
        holder.setText(R.id.mTvTitle, entity.getTitle());
        // Status "1" gives green text, a green border and a tick, and "2" gives red text, a red
        // border and a cross. "3" is green with no mark, and "4" is neutral grey with no mark. Any
        // other status leaves the colours and icon that the recycled holder already had. A null
        // status throws, because switch on a String calls hashCode.
        switch (entity.getStatus()) {
            case "1":
                mTvText.setTextColor(Color.parseColor("#3cd95d"));
                mLayout.setBackgroundResource(R.drawable.answer_green_line_bg);

                mIvSelect.setVisibility(View.VISIBLE);
                mIvSelect.setImageResource(R.mipmap.icon_answer_list_true);
                break;
            case "2":
                mTvText.setTextColor(Color.parseColor("#fe7a79"));
                mLayout.setBackgroundResource(R.drawable.answer_red_line_bg);

                mIvSelect.setVisibility(View.VISIBLE);
                mIvSelect.setImageResource(R.mipmap.icon_answer_list_error);
                break;
            case "3":
                mTvText.setTextColor(Color.parseColor("#3cd95d"));
                mLayout.setBackgroundResource(R.drawable.answer_green_line_bg);

                mIvSelect.setVisibility(View.GONE);
                break;
            case "4":
                mTvText.setTextColor(Color.parseColor("#333333"));
                mLayout.setBackgroundResource(R.drawable.answer_line_bg);

                mIvSelect.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * WrongDetailsAdapter calls this after setAdapter and before setList, so the first bind already
     * sees the type.
     */
    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }
}
