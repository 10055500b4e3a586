/*
 * Draws a category tab per entry. The selected entry gets the title color, bold text and a visible
 * indicator view; every other entry gets grey normal text with the indicator hidden. Taps on the
 * row layout come back as child clicks.
 */
package com.talvador.edu.main.tab1.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.HomeInformationEntity;

import java.util.List;

public class InformationTabAdapter2 extends BaseQuickAdapter<HomeInformationEntity, BaseViewHolder> {
    public InformationTabAdapter2(List<HomeInformationEntity> data) {
        super(R.layout.item_tab1_information_tab, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(final BaseViewHolder holder, final HomeInformationEntity item) {
        holder.setText(R.id.mTvText, item.getCategory_name());
        TextView mTvText = (TextView) holder.getView(R.id.mTvText);
        View mView = holder.getView(R.id.mView);
        if (item.isSelect()) {
            mTvText.setTextColor(getContext().getResources().getColor(R.color.title_bg));
            mView.setVisibility(View.VISIBLE);
            mTvText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mTvText.setTextColor(getContext().getResources().getColor(R.color.c_666));
            // INVISIBLE rather than GONE keeps the indicator's space, so a tab's size does not
            // change when the selection moves to or away from it.
            mView.setVisibility(View.INVISIBLE);
            mTvText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
