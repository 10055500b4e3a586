/*
 * Shows a category list in which each entity's isSelect flag controls the styling: text colour,
 * row background, and which of two marker views is visible. The adapter only reads the flag. To
 * change the selection, a caller must update the entities' flags and refresh the list. Taps arrive
 * as child clicks on mLayout.
 */
package com.talvador.edu.main.tab1.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

public class ShopClassifyRootAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public ShopClassifyRootAdapter(@Nullable List<CategoryEntity> data) {
        super(R.layout.item_tab1_shop_foot_layout, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CategoryEntity item) {
        TextView mTvName = holder.getView(R.id.mTvName);
        View mView = holder.getView(R.id.mView);
        View mViewRight = holder.getView(R.id.mViewRight);

        // Selected rows use title_bg text on an app_bg background; the rest use c_333 text on
        // white.
        mTvName.setTextColor(item.isSelect() ? getContext().getResources().getColor(R.color.title_bg) : getContext().getResources().getColor(R.color.c_333));

       if (item.isSelect()){
           holder.setBackgroundColor(R.id.mLayout,getContext().getResources().getColor(R.color.app_bg));
       }else {
           holder.setBackgroundColor(R.id.mLayout,getContext().getResources().getColor(R.color.white));
       }
        // Exactly one of mView and mViewRight is visible per row. INVISIBLE rather than GONE keeps
        // both in the layout, so the row's size stays the same when the selection changes.
        mView.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        mViewRight.setVisibility(item.isSelect() ? View.INVISIBLE : View.VISIBLE);

        holder.setText(R.id.mTvName,item.getCategory_name());
    }
}
