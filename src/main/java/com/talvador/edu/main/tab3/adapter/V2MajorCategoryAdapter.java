/*
 * Renders the v2 major category column. Although the items are CategoryEntity, the shown name
 * comes from getMajor_name. The select flag sets red text on cFFEBEB versus c_666 on white, and
 * toggles the indicator. Taps on ll_layout go out as child clicks.
 */
package com.talvador.edu.main.tab3.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;
import org.jetbrains.annotations.NotNull;

public class V2MajorCategoryAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public V2MajorCategoryAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab3_v2_major_root, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CategoryEntity item) {
        TextView mTvName = helper.getView(R.id.mTvName);
        View mView = helper.getView(R.id.mView);
        mTvName.setTextColor(item.isSelect() ? ContextCompat.getColor(getContext(), R.color.red) : ContextCompat.getColor(getContext(), R.color.c_666));
        mTvName.setText(item.getMajor_name());
        helper.setBackgroundColor(R.id.ll_layout, item.isSelect() ? ContextCompat.getColor(getContext(), R.color.cFFEBEB) : ContextCompat.getColor(getContext(), R.color.white));
        // INVISIBLE keeps the indicator's width so the name does not shift when the selection
        // changes.
        mView.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
    }

}
