/*
 * Binds the answer options of a wrong-question review, each showing its option text and title,
 * colored and marked by its status. The question type set through setQuestion_type applies to
 * every row: type "5" hides the option text and its divider view. The type is shared state, so it
 * should be set before the rows are bound.
 */
package com.talvador.edu.main.tab5.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.WrongDetailsEntity;

import java.util.List;

/**
 * Description:This is WrongDetailsSubAdapter
 */
public class WrongDetailsSubAdapter extends BaseQuickAdapter<WrongDetailsEntity.SolutionBean, BaseViewHolder> {
    /**
     * Starts as an empty string in the constructor, so the equals checks in convert never run on
     * null unless null is passed to the setter.
     */
    private String question_type;


    /**
     * Bound rows do not update on their own; the new type shows only on rows bound after this call
     * or after the adapter is notified.
     */
    public void setQuestion_type(String question_type) {
        this.question_type = question_type;
    }

    public WrongDetailsSubAdapter( @Nullable List<WrongDetailsEntity.SolutionBean> data) {
        super(R.layout.item_tab2_answer_sub, data);
        question_type="";
        // Taps on an option's outline layout arrive as child clicks on the adapter.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WrongDetailsEntity.SolutionBean item) {
        LinearLayout mLayout=helper.getView(R.id.mLayout);
        ImageView mIvSelect=helper.getView(R.id.mIvSelect);
        TextView mTvText=helper.getView(R.id.mTvText);
        View mView=helper.getView(R.id.mView);
        mTvText.setVisibility(question_type.equals("5")?View.GONE:View.VISIBLE);
        mView.setVisibility(question_type.equals("5")?View.GONE:View.VISIBLE);
        mTvText.setText(item.getOptions());
        helper.setText(R.id.mTvTitle,item.getTitle());
        // Status "1" is a chosen right answer and "2" a chosen wrong one, both with the mark icon
        // shown; "3" is an unchosen right answer in the right-answer style without an icon; "4" is
        // neutral. Any other status leaves text color, background and icon as the recycled row had
        // them.
        switch (item.getStatus()){
            case "1"://当前选择的 正确
                mTvText.setTextColor(Color.parseColor("#3cd95d"));
                mLayout.setBackgroundResource(R.drawable.answer_green_line_bg);
                mIvSelect.setVisibility(View.VISIBLE);
                mIvSelect.setImageResource(R.mipmap.icon_answer_list_true);
                break;
            case "2"://当前选择的 错误
                mTvText.setTextColor(Color.parseColor("#fe7a79"));
                mLayout.setBackgroundResource(R.drawable.answer_red_line_bg);
                mIvSelect.setVisibility(View.VISIBLE);
                mIvSelect.setImageResource(R.mipmap.icon_answer_list_error);
                break;
            case "3"://未选择 但是是正确的
                mTvText.setTextColor(Color.parseColor("#3cd95d"));
                mLayout.setBackgroundResource(R.drawable.answer_green_line_bg);
                mIvSelect.setVisibility(View.GONE);
                break;
            case "4"://不是正确答案 灰色就行
                mTvText.setTextColor(Color.parseColor("#333333"));
                mLayout.setBackgroundResource(R.drawable.answer_line_bg);
                mIvSelect.setVisibility(View.GONE);
                break;
        }
    }
}
