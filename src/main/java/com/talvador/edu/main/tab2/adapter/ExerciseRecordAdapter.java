/*
 * Lists exercise records, each row showing its title, an answered/total and accuracy summary, and
 * a fixed "查看报告" button whose taps arrive as child clicks on tv_button.
 */
package com.talvador.edu.main.tab2.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3DoExerciseEntity;

import java.util.List;

public class ExerciseRecordAdapter extends BaseQuickAdapter<V3DoExerciseEntity, BaseViewHolder> {

    public ExerciseRecordAdapter(List<V3DoExerciseEntity> data) {
        super(R.layout.item_tab2_v3_answer_record, data);
        addChildClickViewIds(R.id.tv_button);
    }

    @Override
    public void convert(@androidx.annotation.NonNull BaseViewHolder helper, V3DoExerciseEntity item) {
        // For answer 8, question_count 10 and accuracy 80, the summary reads "8/10道  正确率80%". The
        // values are concatenated as returned, with no formatting.
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_contents,item.getAnswer()+"/"+item.getQuestion_count()+"道  正确率"+item.getAccuracy()+"%");
        TextView tvButton = helper.getView(R.id.tv_button);
        // The label, colour and background are reset on every bind, so each row shows the same
        // button style.
        tvButton.setText("查看报告");
        tvButton.setTextColor(ContextCompat.getColor(getContext(),R.color.c68AD5D));
        tvButton.setBackgroundResource(R.drawable.button_v3_do_exercise_list3);
    }
}
