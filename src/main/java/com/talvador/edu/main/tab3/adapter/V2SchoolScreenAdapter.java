/*
 * Binds each CategoryEntity to a row that shows its category name. A selected entity gets a red
 * outline and red text, and any other entity gets a white outlined background with grey text.
 */
package com.talvador.edu.main.tab3.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

public class V2SchoolScreenAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public V2SchoolScreenAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab3_v2_school_screen, data);
        // Registers the row container for child-click callbacks, so taps on it are reported with
        // its id to any child-click listener set on the adapter.
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final CategoryEntity item) {
        LinearLayout mLayout = (LinearLayout) helper.getView(R.id.ll_layout);
        TextView mTvText = (TextView) helper.getView(R.id.tv_text);
        mTvText.setText(item.getCategory_name());

        // Both branches set the background and text colour because view holders are reused, so
        // dropping either one would let a recycled row keep the previous item's style.
        if (item.isSelect()) {
            mLayout.setBackgroundResource(R.drawable.button_red_line_bg20);
            mTvText.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        } else {
            mLayout.setBackgroundResource(R.drawable.button_white_cf6_line_bg);
            mTvText.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
        }
    }
}
