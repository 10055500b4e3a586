/*
 * Lists past exercise records. Each row shows the title and a summary built from the answered
 * count, total count and accuracy; for example, 8, 10 and 80 give "8/10道  正确率80%". Each row also
 * has a fixed report button whose taps arrive as child clicks on tv_button.
 */
package com.talvador.edu.main.tab2.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3DoExerciseEntity;

import java.util.List;

public class V3AnswerRecordAdapter extends BaseQuickAdapter<V3DoExerciseEntity, BaseViewHolder> {

    public V3AnswerRecordAdapter( List<V3DoExerciseEntity> data) {
        super(R.layout.item_tab2_v3_answer_record, data);
        addChildClickViewIds(R.id.tv_button);
    }

    @Override
    protected void convert(BaseViewHolder holder, V3DoExerciseEntity item) {
        holder.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_contents,item.getAnswer()+"/"+item.getQuestion_count()+"道  正确率"+item.getAccuracy()+"%");

        TextView tv_button = (TextView) holder.getView(R.id.tv_button);
        // Text, color and background are set on every bind, so each row's button looks the same
        // regardless of recycling.
        tv_button.setText("查看报告");
        tv_button.setTextColor(ContextCompat.getColor(getContext(), R.color.c68AD5D));
        tv_button.setBackgroundResource(R.drawable.button_v3_do_exercise_list3);
    }
}
