/*
 * Binds each answer option (SolutionBean) to a text row in item_tab2_answer_sub, filling its
 * options text and title and colouring the row from the item's is_user_checked and is_answer
 * flags. Two adapter-wide strings pick one of three styles for every row, and setDisplayState sets
 * both together before a rebind. questionType "1" only marks the user's pick. Otherwise showAnswer
 * "1" reveals right and wrong, and any other value falls back to the plain pick marking. Taps on
 * the mLayout row reach the host as child clicks.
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

import java.util.List;

public class AnswerOptionAdapter2 extends BaseQuickAdapter<AnswerEntity.DatalistBean.SolutionBean, BaseViewHolder> {
    /**
     * Both fields start empty, so rows use the plain pick marking until setDisplayState runs.
     * showAnswer must not be null while questionType is not "1", because equals is called on it.
     */
    private   String showAnswer="";
    private   String questionType="";
    public AnswerOptionAdapter2(List<AnswerEntity.DatalistBean.SolutionBean> data) {
        super(R.layout.item_tab2_answer_sub, data);
        // Registering mLayout routes taps on the row to the adapter's item child click listener.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@androidx.annotation.NonNull BaseViewHolder helper, AnswerEntity.DatalistBean.SolutionBean item) {
        // Every branch below sets the text colour, the background and the icon visibility, because
        // recycled rows otherwise keep the previous item's look.
        LinearLayout mLayout=(LinearLayout) helper.getView(R.id.mLayout);
        ImageView mIvSelect=(ImageView) helper.getView(R.id.mIvSelect);
        TextView mTvText=helper.getView(R.id.mTvText);
        mTvText.setText(item.getOptions());
        helper.setText(R.id.mTvTitle, item.getTitle());
        // questionType is tested first, so "1" hides right and wrong even when showAnswer is also
        // "1".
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
              // A checked option with is_answer "1" turns green and shows the tick icon.
              mTvText.setTextColor(Color.parseColor("#3cd95d"));
              mLayout.setBackgroundResource(R.drawable.answer_green_line_bg);
              mIvSelect.setVisibility(View.VISIBLE);
              mIvSelect.setImageResource(R.mipmap.icon_answer_list_true);
            }
            //2.选错、
            else if (TextUtils.equals(item.getIs_user_checked(), "1")&& TextUtils.equals(item.getIs_answer(), "2")) {
              // is_answer "2" marks a wrong option. A checked row with any other is_answer value,
              // such as "0", drops through to the plain style.
              mTvText.setTextColor(Color.parseColor("#fe7a79"));
              mLayout.setBackgroundResource(R.drawable.answer_red_line_bg);
              mIvSelect.setVisibility(View.VISIBLE);
              mIvSelect.setImageResource(R.mipmap.icon_answer_list_error);
            }
            //选正确的-1   用户不选-0
            else if (TextUtils.equals(item.getIs_user_checked(), "0") && TextUtils.equals(item.getIs_answer(), "1")) {
                // A correct option the user did not pick is still shown green, but without an
                // icon, so the full answer is visible.
                mTvText.setTextColor(Color.parseColor("#3cd95d"));
              mLayout.setBackgroundResource(R.drawable.answer_green_line_bg);
              mIvSelect.setVisibility(View.GONE);
            } else {
                mTvText.setTextColor(Color.parseColor("#333333"));
              mLayout.setBackgroundResource(R.drawable.answer_line_bg);
              mIvSelect.setVisibility(View.GONE);
            }
        }else {//默认状态的橙色和白色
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
        // This only stores the values; rows already on screen keep their look until they are bound
        // again, for example after notifyDataSetChanged.
        this.showAnswer = showAnswer;
        this.questionType = questionType;
    }
}
