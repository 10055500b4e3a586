/*
 * Renders a vertical category menu. A selected entry gets title-colored text on the app
 * background, with mView shown and mViewRight hidden. Unselected entries get dark text on white,
 * with the two views swapped. Taps on mLayout are reported as child clicks.
 */
package com.talvador.edu.main.tab1.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

public class ShopFootAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public ShopFootAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab1_shop_foot_layout, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(BaseViewHolder helper, final CategoryEntity item) {
        TextView mTvName = helper.getView(R.id.mTvName);
        View mView = helper.getView(R.id.mView);
        View mViewRight = helper.getView(R.id.mViewRight);

        mTvName.setTextColor(item.isSelect() ? getContext().getResources().getColor(R.color.title_bg) : getContext().getResources().getColor(R.color.c_333));
        if (item.isSelect()) {
            helper.setBackgroundColor(R.id.mLayout, getContext().getResources().getColor(R.color.app_bg));
        } else {
            helper.setBackgroundColor(R.id.mLayout, getContext().getResources().getColor(R.color.white));
        }

        // The two views always have opposite visibility, and INVISIBLE keeps their space, so the
        // row's layout does not shift when selection changes.
        mView.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        mViewRight.setVisibility(item.isSelect() ? View.INVISIBLE : View.VISIBLE);
        helper.setText(R.id.mTvName, item.getCategory_name());
    }
}
