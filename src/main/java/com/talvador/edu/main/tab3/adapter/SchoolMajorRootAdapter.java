/*
 * Draws the category column of a major picker. Each CategoryEntity shows its major name, and its
 * isSelect flag drives the text colour, the row background and the visibility of the mView marker.
 * mLayout is registered for child clicks, so the host handles selection taps.
 */
package com.talvador.edu.main.tab3.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SchoolMajorRootAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public SchoolMajorRootAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab3_school_major_root, data);
        addChildClickViewIds(R.id.mLayout);
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, CategoryEntity item) {
        TextView mTvName = helper.getView(R.id.mTvName);
        View mView = helper.getView(R.id.mView);

        // Selected rows use title_bg text on an app_bg background, and others use c_333 text on
        // white. Both branches always run, so a recycled row never keeps the previous item's
        // styling.
        mTvName.setTextColor(item.isSelect() ? getContext().getResources().getColor(R.color.title_bg) : getContext().getResources().getColor(R.color.c_333));
        if (item.isSelect()) {
            helper.setBackgroundColor(R.id.mLayout, getContext().getResources().getColor(R.color.app_bg));
        } else {
            helper.setBackgroundColor(R.id.mLayout, getContext().getResources().getColor(R.color.white));
        }

        // INVISIBLE rather than GONE keeps the marker's space, so the name text does not shift
        // when the selection changes.
        mView.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        helper.setText(R.id.mTvName, item.getMajor_name());

    }

}
