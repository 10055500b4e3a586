/*
 * Renders numbered answer-card cells from CategoryEntity rows, styling each cell purely from the
 * number parsed out of the row's id. Cells 1 through 5 get the red filled circle with white text,
 * and later cells get the grey outline style. Cells 1 and 7 also show the collect icon. Taps on
 * the number view are registered as child clicks, so the hosting screen handles them through the
 * adapter's child-click listener.
 */
package com.talvador.edu.main.tab2.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

public class AnswerCardAdapter2 extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public AnswerCardAdapter2(List<CategoryEntity> data) {
        super(R.layout.item_tab2_v3_answer_card, data);
        addChildClickViewIds(R.id.tv_index);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, CategoryEntity item) {
        TextView tvIndex = helper.getView(R.id.tv_index);
        ImageView ivCollect = helper.getView(R.id.iv_collect);

        // The id must be a decimal integer string: Integer.parseInt throws NumberFormatException
        // for null or non-numeric ids, and that would abort the bind.
        int index = Integer.parseInt(item.getId());

        tvIndex.setText(index + "");

        if (index <= 5) {
            tvIndex.setBackgroundResource(R.drawable.circle_red_bg);
            tvIndex.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            tvIndex.setBackgroundResource(R.drawable.circle_v3_weida_list_bg);
            tvIndex.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
        }

        // The icon uses INVISIBLE rather than GONE so that it keeps its space and cells stay the
        // same size in the grid.
        if (index == 1 || index == 7) {
            ivCollect.setVisibility(View.VISIBLE);
        } else {
            ivCollect.setVisibility(View.INVISIBLE);
        }

    }

}
