/*
 * Binds SchoolDetailsMajorEntity items to item_tab3_school_details_major rows, with load-more
 * support through LoadMoreModule. Handling row taps is left to the host's child-click listener.
 */
package com.talvador.edu.main.tab3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.SchoolDetailsMajorEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Shows only the major name. mLayout, the id passed to addChildClickViewIds, wraps the row.
 */
public class SchoolDetailsMajorAdapter extends BaseQuickAdapter<SchoolDetailsMajorEntity, BaseViewHolder> implements LoadMoreModule {
    public SchoolDetailsMajorAdapter(List<SchoolDetailsMajorEntity> data) {
        super(R.layout.item_tab3_school_details_major, data);
        addChildClickViewIds(R.id.mLayout);
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, SchoolDetailsMajorEntity item) {


        // This is the only view written per bind, so the major name is the only row content tied
        // to the item.
        helper.setText(R.id.mTvMajor_name, item.getMajor_name());


    }


}
