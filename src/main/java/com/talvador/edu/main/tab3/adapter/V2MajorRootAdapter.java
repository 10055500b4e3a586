/*
 * Binds the first-level category column of the V2 major screen: a selected entry gets a
 * highlighted name, a tinted background and a visible marker view, while the rest use the plain
 * style. Taps on ll_layout arrive as child clicks for the owner to change the selection.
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

public class V2MajorRootAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public V2MajorRootAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab3_v2_major_root, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        TextView mTvName = helper.getView(R.id.mTvName);
        View mView = helper.getView(R.id.mView);
        mTvName.setTextColor(item.isSelect() ? ContextCompat.getColor(getContext(), R.color.red) : (ContextCompat.getColor(getContext(), R.color.c_666)));
        mTvName.setText(item.getMajor_name());
        helper.setBackgroundColor(R.id.ll_layout, item.isSelect() ? ContextCompat.getColor(getContext(), R.color.cFFEBEB) : (ContextCompat.getColor(getContext(), R.color.white)));
        // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not shift
        // when the selection moves.
        mView.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
    }
}
