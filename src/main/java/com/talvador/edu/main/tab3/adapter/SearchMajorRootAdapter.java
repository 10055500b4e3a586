/*
 * Renders the first-level list of major categories, where each row shows a name and switches text
 * color, background and a marker view by the entity's selection flag. Taps on the row layout are
 * reported through the adapter's child-click listener, so the owning screen decides which entry
 * becomes selected and rebinds.
 */
package com.talvador.edu.main.tab3.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.SearchMajorEntity;

import java.util.List;

public class SearchMajorRootAdapter extends BaseQuickAdapter<SearchMajorEntity, BaseViewHolder> {
    public SearchMajorRootAdapter(List<SearchMajorEntity> data) {
        super(R.layout.item_tab3_school_major_root, data);
        // Registering mLayout sends taps on the whole row to the child-click listener rather than
        // the item-click listener.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchMajorEntity item) {
        TextView mTvName = helper.getView(R.id.mTvName);
        View mView = helper.getView(R.id.mView);
        mTvName.setTextColor(item.isSelect() ? getContext().getResources().getColor(R.color.title_bg) : getContext().getResources().getColor(R.color.c_333));
        if (item.isSelect()) {
            helper.setBackgroundColor(R.id.mLayout, getContext().getResources().getColor(R.color.app_bg));
        } else {
            helper.setBackgroundColor(R.id.mLayout, getContext().getResources().getColor(R.color.white));
        }
        mView.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        helper.setText(R.id.mTvName, item.getMajor_name());
    }
}
