/*
 * Binds the list of papers, showing each paper's title. Taps on the row layout go to the adapter's
 * child click listener, where the owner is expected to open the chosen paper.
 */
package com.talvador.edu.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3PaperExaminationEntity;

import java.util.List;

/**
 * 试卷列表
 * V3DoExerciseExamListAdapter
 */
public class V3DoExerciseExamListAdapter extends BaseQuickAdapter<V3PaperExaminationEntity, BaseViewHolder> {

    public V3DoExerciseExamListAdapter(List<V3PaperExaminationEntity> examination) {
        super(R.layout.item_tab2_v3_do_exercise_exam_list, examination);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, V3PaperExaminationEntity item) {
        holder.setText(R.id.tv_title, item.getTitle());
    }

}
