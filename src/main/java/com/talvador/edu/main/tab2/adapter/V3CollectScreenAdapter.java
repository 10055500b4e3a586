/*
 * Binds one category row of a collection filter list. It shows the category name and, for the item
 * whose select flag is set, red text and a check icon. The flag comes from the data, so the owner
 * changes the selection by updating the items and notifying the adapter.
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

public class V3CollectScreenAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public V3CollectScreenAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab2_v3_collect_screen, data);
        // Taps on the row layout are sent to the adapter's child click listener, which handles the
        // selection.
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CategoryEntity item) {
        TextView tvCategoryName = holder.getView(R.id.tv_category_name);
        ImageView ivSelect = holder.getView(R.id.iv_select);
        tvCategoryName.setText(item.getCategory_name());
        // Selected rows get red text and the check icon. Other rows get gray text, and their icon
        // is removed from the layout with GONE.
        if (item.isSelect()) {
            tvCategoryName.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            tvCategoryName.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            ivSelect.setVisibility(View.GONE);
        }
    }

}
