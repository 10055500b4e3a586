/*
 * Lists the sections of an exercise paper, showing each section's question-type name, its question
 * count with the "道" suffix and its score with the "分" suffix.
 */
package com.talvador.edu.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3DoExerciseDetailsEntity;

import java.util.List;

public class PaperDetailAdapter2 extends BaseQuickAdapter<V3DoExerciseDetailsEntity.PaperDetailListBean, BaseViewHolder> {

    public PaperDetailAdapter2(List<V3DoExerciseDetailsEntity.PaperDetailListBean> data) {
        super(R.layout.item_tab2_v3_do_exercise_details, data);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, V3DoExerciseDetailsEntity.PaperDetailListBean item) {
        // For nums 5 and grade 10 the row reads "5道" and "10分".
        helper.setText(R.id.tv_question_type_name, item.getQuestion_type_name())
                .setText(R.id.tv_nums, item.getNums() + "道")
                .setText(R.id.tv_grade, item.getGrade() + "分");
    }
}
