/*
 * Shows each category as a picture, a name and a selection tick, with darker text when selected
 * and lighter text otherwise. Selection is read from each entity's isSelect flag, so a caller
 * moves the tick by changing the flags and refreshing the list. Taps on ll_layout are reported as
 * child clicks.
 */
package com.talvador.edu.main.tab1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

public class CategorySelectAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public CategorySelectAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab1_v3_up_user_source, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, CategoryEntity item) {
        ImageView mIvCover = (ImageView) helper.getView(R.id.iv_pic);
        ImageView mIvSelect = (ImageView) helper.getView(R.id.iv_select);

        ImageLoader.with(getContext()).load(item.getId()).into(mIvCover);
        TextView mTvCategoryName = helper.getView(R.id.tv_category_name);
        mTvCategoryName.setText(item.getCategory_name());
        // Both branches set the tick's visibility and the text color, so a recycled row never
        // keeps the state of the row it showed before.
        if (item.isSelect()) {
            mIvSelect.setVisibility(View.VISIBLE);
            mTvCategoryName.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
        } else {
            mIvSelect.setVisibility(View.GONE);
            mTvCategoryName.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
        }
    }
}
