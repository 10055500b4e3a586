/*
 * Draws one category chip per entry. The chip shows the entry's name, a background and text color
 * that switch between a highlighted and a plain style by the selected flag, and a "new" marker
 * shown only when the read flag equals "1".
 */
package com.talvador.edu.main.tab1.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.HomeInformationEntity;

import java.util.List;

public class InformationTab2Adapter extends BaseQuickAdapter<HomeInformationEntity, BaseViewHolder> {
    public InformationTab2Adapter(List<HomeInformationEntity> data) {
        super(R.layout.item_tab1_information_tab2, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(final BaseViewHolder holder, final HomeInformationEntity item) {
        holder.setText(R.id.mTvText, item.getCategory_name());
        // Selection is read from the item on every bind, so moving the highlight means flipping
        // isSelect on the entries and refreshing the affected rows.
        holder.setBackgroundResource(R.id.mLayout, item.isSelect() ? R.drawable.button_title_line_bg2 : R.drawable.button_white_line_bg2);
        holder.setTextColor(R.id.mTvText, item.isSelect() ? Color.parseColor("#f50200") : Color.parseColor("#333333"));
        TextView mTvNew = (TextView) holder.getView(R.id.mTvNew);
        mTvNew.setVisibility(TextUtils.equals(item.getIs_read(), "1") ? View.VISIBLE : View.GONE);
    }
}
