/*
 * Binds one row of a paper's summary: the question type name, its count with the suffix "道" and
 * its score with the suffix "分". The rows are for display only and register no click targets.
 */
package com.talvador.edu.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3DoExerciseDetailsEntity;

import java.util.List;

/**
 * 试卷详情：题型、题数、分值
 * V3DoExerciseDetailsAdapter
 */
public class V3DoExerciseDetailsAdapter extends BaseQuickAdapter<V3DoExerciseDetailsEntity.PaperDetailListBean, BaseViewHolder> {

    public V3DoExerciseDetailsAdapter(List<V3DoExerciseDetailsEntity.PaperDetailListBean> data) {
        super(R.layout.item_tab2_v3_do_exercise_details, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, V3DoExerciseDetailsEntity.PaperDetailListBean item) {
        // The count and score are joined with their suffixes by plain string concatenation. For
        // example, nums 5 and grade 10 show as "5道" and "10分".
        holder.setText(R.id.tv_question_type_name, item.getQuestion_type_name())
                .setText(R.id.tv_nums, item.getNums() + "道").setText(R.id.tv_grade, item.getGrade() + "分");
    }

}
