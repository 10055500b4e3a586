/*
 * Lists the question groups of an exercise paper, one row per group showing its question type name
 * and its question count, with no click handling.
 */
package com.talvador.edu.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.DoExerciseDetailsEntity;

import java.util.List;

public class DoExerciseDetailsAdapter extends BaseQuickAdapter<DoExerciseDetailsEntity.PaperDetailListBean, BaseViewHolder> {

    public DoExerciseDetailsAdapter(List<DoExerciseDetailsEntity.PaperDetailListBean> list) {
        super(R.layout.item_tab3_do_exercise_details, list);
    }

    /**
     * The count is wrapped as "共" + value + "题", so a question_grade of 5 shows "共5题".
     */
    @Override
    protected void convert(BaseViewHolder helper, DoExerciseDetailsEntity.PaperDetailListBean item) {
        //题目类型名称
        helper.setText(R.id.mTvName,item.getQuestion_type_name())
              .setText(R.id.mTvQuestion_grade,"共"+item.getQuestion_grade()+"题");
    }
}
