/*
 * Binds each finished exercise row. It shows the title, a score line, a fixed "查看报告" label on the
 * start button, a question count and full-mark summary, and the 真题 and 模拟 tags chosen by the
 * item's type. Taps on the row and on mTvStart go to the owner's item-child-click listener.
 */
package com.talvador.edu.main.tab5.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.DoExerciseEntity;

import java.util.List;

public class DoExerciseAdapter extends BaseQuickAdapter<DoExerciseEntity, BaseViewHolder> {
    public DoExerciseAdapter(List<DoExerciseEntity> data) {
        super(R.layout.item_tab2_do_exercise_tab, data);
        // Both ids must be registered here for the owner's child-click listener to tell a row tap
        // from a button tap by view id.
        addChildClickViewIds(R.id.mLayout, R.id.mTvStart);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, DoExerciseEntity item) {
        helper.setText(R.id.mTvTitle, item.getTitle());
        TextView mTvUser_score = helper.getView(R.id.mTvUser_score);
        TextView mTvStartS = helper.getView(R.id.mTvStart);
        mTvUser_score.setVisibility(View.VISIBLE);
        // The score view is forced visible on every bind; a user_score of 85, for example, reads
        // "得分：85分".
        mTvUser_score.setText("得分：" + item.getUser_score() + "分");
        mTvStartS.setText("查看报告");
        // With 20 questions and a full grade of 100 this reads "共20题  |  满分100分  |  ", trailing
        // separator included.
        helper.setText(R.id.mTvCount, "共" + item.getQuestion_count() + "题  |  满分" + item.getQuestion_grade() + "分  |  ");
        TextView mTvZhenTi = helper.getView(R.id.mTvZhenTi);
        TextView mTvMoNi = helper.getView(R.id.mTvMoNi);
        // Type "1" shows only the 真题 tag, "2" only the 模拟 tag, and "3" both; any other value,
        // or no type at all, hides both tags.
        switch (item.getType() == null ? "" : item.getType()) {
            case "1":
                mTvZhenTi.setVisibility(View.VISIBLE);
                mTvMoNi.setVisibility(View.GONE);
                break;
            case "2":
                mTvZhenTi.setVisibility(View.GONE);
                mTvMoNi.setVisibility(View.VISIBLE);
                break;
            case "3":
                mTvZhenTi.setVisibility(View.VISIBLE);
                mTvMoNi.setVisibility(View.VISIBLE);
                break;
            default:
                mTvZhenTi.setVisibility(View.GONE);
                mTvMoNi.setVisibility(View.GONE);
                break;
        }
    }
}
