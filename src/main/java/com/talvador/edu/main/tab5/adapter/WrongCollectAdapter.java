/*
 * Binds wrong-question collections to rows of item_tab5_wrong_collect. Each row shows the title,
 * the question count and the copy time, and has row and delete taps that go to the caller.
 */
package com.talvador.edu.main.tab5.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.WrongQuestionEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class WrongCollectAdapter extends BaseQuickAdapter<WrongQuestionEntity, BaseViewHolder> {


    public WrongCollectAdapter(List<WrongQuestionEntity> data) {
        super(R.layout.item_tab5_wrong_collect, data);
        addChildClickViewIds(R.id.mLayout, R.id.mTvDelete);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, WrongQuestionEntity wrongQuestionEntity) {
        // The time text begins with "道题", so it reads as the unit after the count in mTvCount,
        // giving "12" followed by "道题 | 抄录时间：…".
        baseViewHolder.setText(R.id.mTvTitle, wrongQuestionEntity.getTitle())
                .setText(R.id.mTvCount, wrongQuestionEntity.getCount())
                .setText(R.id.mTvTime, "道题  |  抄录时间：" + wrongQuestionEntity.getCreate_time_text());
    }
}
