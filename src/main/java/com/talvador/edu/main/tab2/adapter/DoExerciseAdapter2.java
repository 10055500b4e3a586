/*
 * Renders the exercise list in one of two modes chosen by the adapter-wide exam flag. In exam mode
 * only the title row shows. Otherwise each row shows the title, a line with the answered count,
 * total and accuracy, and an action button. The button's text, colour and background come from the
 * payment, purchase and response-state fields. Taps on the button and on the exam row are
 * registered as child clicks for the hosting screen.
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

public class DoExerciseAdapter2 extends BaseQuickAdapter<V3DoExerciseEntity, BaseViewHolder> {

    /**
     * Starts as an empty string, so rows use practice mode until setExamFlag passes "1".
     */
    private String examFlag = "";

    public DoExerciseAdapter2(List<V3DoExerciseEntity> data) {
        super(R.layout.item_tab2_v3_do_exercise_list, data);
        // Both ids are registered in both modes, but only the view whose row is visible can be
        // tapped.
        addChildClickViewIds(R.id.tv_button, R.id.ll_exam);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, V3DoExerciseEntity item) {
        LinearLayout llAnswer = helper.getView(R.id.ll_answer);
        LinearLayout llExam = helper.getView(R.id.ll_exam);

        // "1" shows the exam row instead of the practice row
        if (TextUtils.equals(examFlag, "1")) {
            llAnswer.setVisibility(View.GONE);
            llExam.setVisibility(View.VISIBLE);

            helper.setText(R.id.tv_exam_title, item.getTitle());
        } else {
            llAnswer.setVisibility(View.VISIBLE);
            llExam.setVisibility(View.GONE);

            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_contents, item.getAnswer() + "/" + item.getQuestion_count() + "道  正确率" + item.getAccuracy() + "%");

            TextView tvButton = helper.getView(R.id.tv_button);

            // paid items stay locked unless the user has access or bought them
            if (TextUtils.equals("1", item.getIs_payment())) {
                // An item counts as unlocked when App.isAuthorized() is true or is_buy is "1";
                // only a paid item with neither shows the VIP label.
                if (!App.isAuthorized() && !TextUtils.equals("1", item.getIs_buy())) {
                    tvButton.setText("VIP专享");
                    tvButton.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                    tvButton.setBackgroundResource(R.drawable.button_v3_do_exercise_status1);
                } else {
                    // Response state "0" shows the start button and "3" shows the report button;
                    // any other value, including null, falls to the continue button.
                    if (TextUtils.equals("0", item.getIs_response())) {
                        tvButton.setText("进入练习");
                        tvButton.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        tvButton.setBackgroundResource(R.drawable.button_v3_do_exercise_list1);
                    } else if (TextUtils.equals("3", item.getIs_response())) {
                        tvButton.setText("查看报告");
                        tvButton.setTextColor(ContextCompat.getColor(getContext(), R.color.c68AD5D));
                        tvButton.setBackgroundResource(R.drawable.button_v3_do_exercise_list3);
                    } else {
                        tvButton.setText("继续答题");
                        tvButton.setTextColor(ContextCompat.getColor(getContext(), R.color.cff9700));
                        tvButton.setBackgroundResource(R.drawable.button_v3_do_exercise_list2);
                    }
                }
            } else {
                // Free items use the same three-way response mapping as unlocked paid items.
                if (TextUtils.equals("0", item.getIs_response())) {
                    tvButton.setText("进入练习");
                    tvButton.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                    tvButton.setBackgroundResource(R.drawable.button_v3_do_exercise_list1);
                } else if (TextUtils.equals("3", item.getIs_response())) {
                    tvButton.setText("查看报告");
                    tvButton.setTextColor(ContextCompat.getColor(getContext(), R.color.c68AD5D));
                    tvButton.setBackgroundResource(R.drawable.button_v3_do_exercise_list3);
                } else {
                    tvButton.setText("继续答题");
                    tvButton.setTextColor(ContextCompat.getColor(getContext(), R.color.cff9700));
                    tvButton.setBackgroundResource(R.drawable.button_v3_do_exercise_list2);
                }
            }
        }

    }

    /**
     * The flag is read during binding, so rows already on screen change mode only when they bind
     * again.
     */
    public void setExamFlag(String is_exam) {
        this.examFlag = is_exam;
    }
}
