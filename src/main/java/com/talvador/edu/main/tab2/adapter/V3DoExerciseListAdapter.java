/*
 * Binds exercise rows in one of two modes chosen by a shared is_exam flag. Exam mode shows only
 * the title in the exam block. The default mode shows the title, a progress line and a status
 * button. The button's label, text colour and background come from the item's is_payment, is_buy
 * and is_response strings together with App.isAuthorized(). Taps on the button and on the exam
 * block are registered as child clicks, so the owning screen's child-click listener decides what
 * each one does.
 */
package com.talvador.edu.main.tab2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3DoExerciseEntity;

import java.util.List;

public class V3DoExerciseListAdapter extends BaseQuickAdapter<V3DoExerciseEntity, BaseViewHolder> {
    /**
     * Only the exact string "1" selects exam mode; any other value, including the initial one,
     * gives the answer layout.
     */
    private String is_exam = "";

    public V3DoExerciseListAdapter(List<V3DoExerciseEntity> data) {
        super(R.layout.item_tab2_v3_do_exercise_list, data);
        addChildClickViewIds(R.id.tv_button,R.id.ll_exam);
    }

    @Override
    protected void convert(BaseViewHolder holder, V3DoExerciseEntity item) {
        // Both blocks are set on every bind because row views are recycled; setting only one would
        // leave the other block with the visibility it had for the previous row.
        LinearLayout ll_answer=holder.getView(R.id.ll_answer);
        LinearLayout ll_exam=holder.getView(R.id.ll_exam);
        if(TextUtils.equals(is_exam,"1")) {
            ll_answer.setVisibility(View.GONE);
            ll_exam.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_exam_title,item.getTitle());
        }else {
            ll_answer.setVisibility(View.VISIBLE);
            ll_exam.setVisibility(View.GONE);
            // The progress line is built from three item fields. For example, answer 3,
            // question_count 10 and accuracy 30 give "3/10道  正确率30%".
            holder.setText(R.id.tv_title,item.getTitle())
                    .setText(R.id.tv_contents,item.getAnswer()+"/"+item.getQuestion_count()+"道  正确率"+item.getAccuracy()+"%");
            TextView tv_button =holder.getView(R.id.tv_button);
            // An unpaid item, or a paid one when the user is authorized or has bought it, reaches
            // the same three-way is_response choice. "0" gives "进入练习" in red with list1, "3" gives
            // "查看报告" in c68AD5D with list3, and any other value, null included, gives "继续答题" in
            // cff9700 with list2. Only a paid item with no authorization and an is_buy other than
            // "1" gets the "VIP专享" label.
            if (TextUtils.equals("1",item.getIs_payment())){
                if (App.isAuthorized()){
                    if (TextUtils.equals("0",item.getIs_response())){
                        tv_button.setText("进入练习");
                        tv_button.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
                        tv_button.setBackgroundResource(R.drawable.button_v3_do_exercise_list1);
                    }else if (TextUtils.equals("3",item.getIs_response())){
                        tv_button.setText("查看报告");
                        tv_button.setTextColor(ContextCompat.getColor(getContext(),R.color.c68AD5D));
                        tv_button.setBackgroundResource(R.drawable.button_v3_do_exercise_list3);
                    }else {
                        tv_button.setText("继续答题");
                        tv_button.setTextColor(ContextCompat.getColor(getContext(),R.color.cff9700));
                        tv_button.setBackgroundResource(R.drawable.button_v3_do_exercise_list2);
                    }
                }else {
                    if (TextUtils.equals("1",item.getIs_buy())){
                        if (TextUtils.equals("0",item.getIs_response())){
                            tv_button.setText("进入练习");
                            tv_button.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
                            tv_button.setBackgroundResource(R.drawable.button_v3_do_exercise_list1);
                        }else if (TextUtils.equals("3",item.getIs_response())){
                            tv_button.setText("查看报告");
                            tv_button.setTextColor(ContextCompat.getColor(getContext(),R.color.c68AD5D));
                            tv_button.setBackgroundResource(R.drawable.button_v3_do_exercise_list3);
                        }else {
                            tv_button.setText("继续答题");
                            tv_button.setTextColor(ContextCompat.getColor(getContext(),R.color.cff9700));
                            tv_button.setBackgroundResource(R.drawable.button_v3_do_exercise_list2);
                        }
                    }else {
                        // Uses the status1 background instead of one of the three list backgrounds
                        // used by the is_response states.
                        tv_button.setText("VIP专享");
                        tv_button.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
                        tv_button.setBackgroundResource(R.drawable.button_v3_do_exercise_status1);
                    }
                }
            }else {
                if (TextUtils.equals("0",item.getIs_response())){
                    tv_button.setText("进入练习");
                    tv_button.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
                    tv_button.setBackgroundResource(R.drawable.button_v3_do_exercise_list1);
                }else if (TextUtils.equals("3",item.getIs_response())){
                    tv_button.setText("查看报告");
                    tv_button.setTextColor(ContextCompat.getColor(getContext(),R.color.c68AD5D));
                    tv_button.setBackgroundResource(R.drawable.button_v3_do_exercise_list3);
                }else {
                    tv_button.setText("继续答题");
                    tv_button.setTextColor(ContextCompat.getColor(getContext(),R.color.cff9700));
                    tv_button.setBackgroundResource(R.drawable.button_v3_do_exercise_list2);
                }
            }
        }

    }

    /**
     * Changes only the field. Rows already bound keep their mode until they are bound again, so
     * the caller must refresh the list after calling this.
     */
    public void setIs_exam(String is_exam) {
        this.is_exam = is_exam;
    }
}
