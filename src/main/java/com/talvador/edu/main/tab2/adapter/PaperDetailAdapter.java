/*
 * Shows one row per PaperDetailListBean with its question type name and a count built from
 * question_grade; for example, 5 gives "共5题". No child views are registered for clicks.
 */
package com.talvador.edu.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.DoExerciseDetailsEntity;

import java.util.List;

public class PaperDetailAdapter extends BaseQuickAdapter<DoExerciseDetailsEntity.PaperDetailListBean, BaseViewHolder> {



    @Override
    public void convert(@androidx.annotation.NonNull BaseViewHolder helper, DoExerciseDetailsEntity.PaperDetailListBean item) {
      helper.setText(R.id.mTvName,item.getQuestion_type_name()).setText(R.id.mTvQuestion_grade,"共"+item.getQuestion_grade()+"题");
    }

    public PaperDetailAdapter(List<DoExerciseDetailsEntity.PaperDetailListBean> data) {
        super(R.layout.item_tab3_do_exercise_details, data);
    }
}
