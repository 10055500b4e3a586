/*
 * Binds category tabs. The selected tab is drawn with fake-bold text and a visible indicator view;
 * the others get normal text and a hidden indicator. Taps on rl_layout are child clicks, so the
 * owner sets the select flags and refreshes the rows.
 */
package com.talvador.edu.main.tab2.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.AnswerClassifyThreeEntity;

import java.util.List;

public class V3TabAdapter extends BaseQuickAdapter<AnswerClassifyThreeEntity, BaseViewHolder> {
    public V3TabAdapter(List<AnswerClassifyThreeEntity> data) {
        super(R.layout.item_tab2_v3_answer_list_tab, data);
        addChildClickViewIds(R.id.rl_layout);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final AnswerClassifyThreeEntity item) {
        TextView tv_title = holder.getView(R.id.tv_title);
        View v_tab =holder.getView(R.id.v_tab);
        tv_title.setText(item.getCategory_name());
        if (item.isSelect()){
            tv_title.getPaint().setFakeBoldText(true);
            v_tab.setVisibility(View.VISIBLE);
        }else {
            tv_title.getPaint().setFakeBoldText(false);
            // INVISIBLE rather than GONE keeps the indicator's space, so a tab's size does not
            // change with selection.
            v_tab.setVisibility(View.INVISIBLE);
        }
    }

}
