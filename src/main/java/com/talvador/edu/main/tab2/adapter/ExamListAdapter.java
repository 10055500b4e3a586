/*
 * Shows each exam paper's title in a list row, with taps on the row container registered as child
 * clicks for the hosting screen.
 */
package com.talvador.edu.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3PaperExaminationEntity;

import java.util.List;

public class ExamListAdapter extends BaseQuickAdapter<V3PaperExaminationEntity, BaseViewHolder> {

    public ExamListAdapter(List<V3PaperExaminationEntity> data) {
        super(R.layout.item_tab2_v3_do_exercise_exam_list, data);
        // The caller receives these clicks through the adapter's child-click listener.
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, V3PaperExaminationEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
