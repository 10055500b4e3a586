/*
 * Draws the category tabs of the answer page, bolding the title and showing the indicator bar for
 * the entry whose select flag is set. Taps on rl_layout go to the adapter's child-click listener;
 * changing the selection and redrawing are left to that listener.
 */
package com.talvador.edu.main.tab2.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.AnswerClassifyThreeEntity;

import java.util.List;

//答题页面--分类 tab
public class AnswerTabAdapter extends BaseQuickAdapter<AnswerClassifyThreeEntity, BaseViewHolder> {
    public AnswerTabAdapter(List<AnswerClassifyThreeEntity> data) {
        super(R.layout.item_tab2_v3_answer_list_tab, data);
        addChildClickViewIds(R.id.rl_layout);
    }

    @Override
    public void convert(final BaseViewHolder helper, final AnswerClassifyThreeEntity item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        View vTab = helper.getView(R.id.v_tab);

        tvTitle.setText(item.getCategory_name());
        if (item.isSelect()){
            // Fake bold draws heavier strokes on the current typeface, so selecting a tab needs no
            // font change.
            tvTitle.getPaint().setFakeBoldText(true);
            vTab.setVisibility(View.VISIBLE);
        } else {
            tvTitle.getPaint().setFakeBoldText(false);
            // INVISIBLE keeps the bar's space, so a tab stays the same height whether selected or
            // not.
            vTab.setVisibility(View.INVISIBLE);
        }

    }
}
