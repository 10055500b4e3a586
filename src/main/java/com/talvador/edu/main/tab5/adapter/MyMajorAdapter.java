/*
 * Shows one major name per MyMajorEntity row in item_tab5_my_major and registers mLayout as a
 * child-click target, so taps are handled by whichever screen sets the item-child-click listener.
 */
package com.talvador.edu.main.tab5.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.MyMajorEntity;

import java.util.List;

public class MyMajorAdapter extends BaseQuickAdapter<MyMajorEntity, BaseViewHolder> {
    public MyMajorAdapter(List<MyMajorEntity> data) {
        super(R.layout.item_tab5_my_major, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MyMajorEntity item) {
        helper.setText(R.id.mTvMajor_name,item.getMajor_name());
    }
}
