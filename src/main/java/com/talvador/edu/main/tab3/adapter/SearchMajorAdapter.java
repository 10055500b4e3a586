/*
 * Renders the list of major groups, where the select flag alone drives three visual cues: text
 * color, row background and the indicator view.
 */
package com.talvador.edu.main.tab3.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.SearchMajorEntity;

import java.util.List;
import org.jetbrains.annotations.NotNull;

public class SearchMajorAdapter extends BaseQuickAdapter<SearchMajorEntity, BaseViewHolder> {
    public SearchMajorAdapter(List<SearchMajorEntity> data) {
        super(R.layout.item_tab3_school_major_root, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SearchMajorEntity item) {
        TextView mTvName = helper.getView(R.id.mTvName);
        View mView = helper.getView(R.id.mView);
        // Selected rows use title_bg text on an app_bg background, and others use c_333 on white.
        // Every cue is set in both states so a recycled row never keeps a stale look.
        mTvName.setTextColor(item.isSelect() ? getContext().getResources().getColor(R.color.title_bg) : getContext().getResources().getColor(R.color.c_333));

        if (item.isSelect()){
            helper.setBackgroundColor(R.id.mLayout, getContext().getResources().getColor(R.color.app_bg));
        }else {
            helper.setBackgroundColor(R.id.mLayout, getContext().getResources().getColor(R.color.white));
        }
        // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does not shift
        // when the selection moves.
        mView.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        helper.setText(R.id.mTvName, item.getMajor_name());
    }


}
