/*
 * Draws the question index as numbered badges, one per sub-question, each labelled with its
 * 1-based position. A badge whose isSelect is "1" gets the highlighted style, and every other
 * value, including null, gets the plain one. Each style has a day and a night variant, picked from
 * App.isNightMode() on every bind. Taps on tv_index are delivered as child clicks.
 */
package com.talvador.edu.main.tab2.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3AnswerEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AnswerIndexAdapter extends BaseQuickAdapter<V3AnswerEntity.DatalistBean.SubListBean, BaseViewHolder> {
    public AnswerIndexAdapter(List<V3AnswerEntity.DatalistBean.SubListBean> data) {
        super(R.layout.item_tab2_v3_answer_more_index, data);
        addChildClickViewIds(R.id.tv_index);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, V3AnswerEntity.DatalistBean.SubListBean item) {
        boolean isNight = App.isNightMode();
        TextView tv_index = helper.getView(R.id.tv_index);
        tv_index.setText(helper.getAdapterPosition() + 1 + "");
        // TextUtils.equals tolerates null, so a missing flag reads as unselected.
        if (TextUtils.equals(item.getIsSelect(), "1")) {//选中
            tv_index.setTextColor(isNight ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.red));
            tv_index.setBackgroundResource(isNight ? R.drawable.button_red_bg20 : R.drawable.button_cfff5e5_bg20);
        } else {
            tv_index.setTextColor(isNight ? ContextCompat.getColor(getContext(), R.color.c_ccc) : ContextCompat.getColor(getContext(), R.color.c_999));
            tv_index.setBackgroundResource(isNight ? R.drawable.button_c999_bg20 : R.drawable.button_f6_bg20);
        }
    }
}
