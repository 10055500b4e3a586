/*
 * Shows finished test records. Each row gets the title, the user's score, the question count and
 * full marks, a button relabelled to open the report, and tags for real and mock exams chosen by
 * the record's type.
 */
package com.talvador.edu.main.tab5.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.DoExerciseEntity;

import java.util.List;

public class TestRecordAdapter extends BaseQuickAdapter<DoExerciseEntity, BaseViewHolder> {
    public TestRecordAdapter(@Nullable List<DoExerciseEntity> data) {
        super(R.layout.item_tab2_do_exercise_tab, data);
        // Clicks on the whole row and on the button are routed to the adapter's child click
        // listener, so the handler can tell them apart by view id.
        addChildClickViewIds(R.id.mLayout,R.id.mTvStart);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DoExerciseEntity item) {
        helper.setText(R.id.mTvTitle,item.getTitle());
        TextView mTvUser_score= helper.getView(R.id.mTvUser_score);
        TextView mTvStart= helper.getView(R.id.mTvStart);
        // The score line is made visible on every row; with a score of 85 it reads "得分：85分".
        mTvUser_score.setVisibility(View.VISIBLE);
        mTvUser_score.setText("得分："+item.getUser_score()+"分");
        mTvStart.setText("查看报告");
        // The count line ends with a trailing separator, so with 50 questions and full marks of
        // 100 it reads "共50题  |  满分100分  |  ".
        helper.setText(R.id.mTvCount,"共"+item.getQuestion_count()+"题  |  满分"+item.getQuestion_grade()+"分  |  ");
        TextView mTvZhenTi= helper.getView(R.id.mTvZhenTi);
        TextView mTvMoNi= helper.getView(R.id.mTvMoNi);
        // Type "1" shows only the real-exam tag, "2" only the mock tag and "3" both; any other
        // value leaves both tags as the layout or the previously bound row set them.
        switch (item.getType()){
            case "1"://真题
                mTvZhenTi.setVisibility(View.VISIBLE);
                mTvMoNi.setVisibility(View.GONE);
                break;
            case "2"://模拟
                mTvZhenTi.setVisibility(View.GONE);
                mTvMoNi.setVisibility(View.VISIBLE);
                break;
            case "3"://真题和模拟
                mTvZhenTi.setVisibility(View.VISIBLE);
                mTvMoNi.setVisibility(View.VISIBLE);
                break;
        }
    }
}
