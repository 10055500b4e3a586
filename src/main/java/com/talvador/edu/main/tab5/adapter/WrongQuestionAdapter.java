/*
 * Binds WrongQuestionEntity rows into item_tab5_wrong_question with a title, count and time;
 * mLayout is the registered child-click target.
 */
package com.talvador.edu.main.tab5.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.WrongQuestionEntity;

import java.util.List;

public class WrongQuestionAdapter extends BaseQuickAdapter<WrongQuestionEntity, BaseViewHolder> {

    public WrongQuestionAdapter(List<WrongQuestionEntity> data) {
        super(R.layout.item_tab5_wrong_question, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WrongQuestionEntity item) {
        // The count sits in its own view, and the time view starts with 道题 (questions), so
        // together they read like "12 道题 | 抄录时间：…".
        helper.setText(R.id.mTvTitle, item.getTitle())
                .setText(R.id.mTvCount, item.getCount())
                .setText(R.id.mTvTime, "道题  |  抄录时间：" + item.getCreate_time_text());
    }
}
