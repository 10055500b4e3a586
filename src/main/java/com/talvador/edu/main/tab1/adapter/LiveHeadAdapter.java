/*
 * Shows a row of viewer avatars, each loaded from the entry's portrait into the circular mIvHead.
 * icon_head shows while loading and when the load fails. A tap on an avatar goes to the
 * child-click listener together with its position.
 */
package com.talvador.edu.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.LivePeopleEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.widget.CircleImageView;

import java.util.List;

public class LiveHeadAdapter extends BaseQuickAdapter<LivePeopleEntity.DatalistBean, BaseViewHolder> {

    public LiveHeadAdapter(List<LivePeopleEntity.DatalistBean> data) {
        super(R.layout.item_tab1_live_head, data);
        addChildClickViewIds(R.id.mIvHead);
    }

    @Override
    public void convert(final BaseViewHolder holder, final LivePeopleEntity.DatalistBean item) {
        ImageLoader.with(getContext()).load(item.getPortrait()).error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).into((CircleImageView) holder.getView(R.id.mIvHead));
    }
}
