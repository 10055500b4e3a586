/*
 * Styles answer options in the same three ways as the text option adapter, but for options whose
 * title is a picture. Each SolutionBean is bound to item_tab2_answer_sub_pic, and its title string
 * is handed to ImageLoader as the image source for mIvTitle. The row colours come from
 * is_user_checked and is_answer, under the showAnswer and questionType strings that
 * setDisplayState stores for every later bind. questionType "1" wins over showAnswer "1", and taps
 * on mLayout are routed as child clicks.
 */
package com.talvador.edu.main.tab2.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.AnswerEntity;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

public class AnswerOptionPicAdapter extends BaseQuickAdapter<AnswerEntity.DatalistBean.SolutionBean, BaseViewHolder> {
    /**
     * The empty defaults select the default pick-only styling. showAnswer is dereferenced with
     * equals, so passing null to setDisplayState breaks binding whenever questionType is not "1".
     */
    private   String showAnswer="";
    private   String questionType="";

    public AnswerOptionPicAdapter(List<AnswerEntity.DatalistBean.SolutionBean> data) {
        super(R.layout.item_tab2_answer_sub_pic, data);
        // mLayout taps reach the host through the item child click listener rather than the item
        // click listener.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@androidx.annotation.NonNull BaseViewHolder helper, AnswerEntity.DatalistBean.SolutionBean item) {
        LinearLayout mLayout=(LinearLayout) helper.getView(R.id.mLayout);
        ImageView mIvSelect=(ImageView) helper.getView(R.id.mIvSelect);
        TextView mTvText=helper.getView(R.id.mTvText);
        mTvText.setText(item.getOptions());
        // The title string serves as the picture URL or path, and icon_default_list is given as
        // both the placeholder and the error image.
        ImageLoader.with(getContext()).load(item.getTitle()).placeholder(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into((ImageView) helper.getView(R.id.mIvTitle));

        // With questionType "1" only the user's choice is outlined in orange, and correctness is
        // not revealed.
        if(TextUtils.equals(questionType,"1")){//不显示对错，只标出用户的选择
            if(TextUtils.equals(item.getIs_user_checked(),"1")){
                mTvText.setTextColor(Color.parseColor("#ffaa72"));
                mLayout.setBackgroundResource(R.drawable.answer_orange_line_bg);
                mIvSelect.setVisibility(View.GONE);
            }else {
                mTvText.setTextColor(Color.parseColor("#333333"));
                mLayout.setBackgroundResource(R.drawable.answer_line_bg);
                mIvSelect.setVisibility(View.GONE);
            }
        }else if (showAnswer.equals("1")) {
            //是否选择01
            // 选项是否正确01
            //1.选对绿色、
            if (TextUtils.equals(item.getIs_user_checked(), "1")&& TextUtils.equals(item.getIs_answer(), "1")) {
                mTvText.setTextColor(Color.parseColor("#3cd95d"));
                mLayout.setBackgroundResource(R.drawable.answer_green_line_bg);
                // The icon is made visible only in the two checked branches. All other branches
                // hide it, so a recycled row does not keep a stale tick or cross.
                mIvSelect.setVisibility(View.VISIBLE);
                mIvSelect.setImageResource(R.mipmap.icon_answer_list_true);
            }
            //2.选错、
            else if (TextUtils.equals(item.getIs_user_checked(), "1")&& TextUtils.equals(item.getIs_answer(), "2")) {
                mTvText.setTextColor(Color.parseColor("#fe7a79"));
                mLayout.setBackgroundResource(R.drawable.answer_red_line_bg);
                mIvSelect.setVisibility(View.VISIBLE);
                mIvSelect.setImageResource(R.mipmap.icon_answer_list_error);
            }
            //选正确的-1   用户不选-0
            else if (TextUtils.equals(item.getIs_user_checked(), "0") && TextUtils.equals(item.getIs_answer(), "1")) {
                mTvText.setTextColor(Color.parseColor("#3cd95d"));
                mLayout.setBackgroundResource(R.drawable.answer_green_line_bg);
                mIvSelect.setVisibility(View.GONE);
            } else {
                mTvText.setTextColor(Color.parseColor("#333333"));
                mLayout.setBackgroundResource(R.drawable.answer_line_bg);
                mIvSelect.setVisibility(View.GONE);
            }
        }else {//默认状态的橙色和白色
            // This branch is reached when questionType is not "1" and showAnswer is not "1"; the
            // user's pick is orange and other options are plain.
            if(TextUtils.equals(item.getIs_user_checked(),"1")){
                mTvText.setTextColor(Color.parseColor("#ffaa72"));
                mLayout.setBackgroundResource(R.drawable.answer_orange_line_bg);
                mIvSelect.setVisibility(View.GONE);
            }else {
                mTvText.setTextColor(Color.parseColor("#333333"));
                mLayout.setBackgroundResource(R.drawable.answer_line_bg);
                mIvSelect.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @param showAnswer  //是否显示答案
     * @param questionType  //题目类型，为1时不显示对错
     */
    public void setDisplayState(String showAnswer, String questionType) {
        // Rows must be rebound after this call for the new state to appear.
        this.showAnswer = showAnswer;
        this.questionType = questionType;
    }
}
