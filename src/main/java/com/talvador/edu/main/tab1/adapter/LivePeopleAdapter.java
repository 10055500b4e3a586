package com.talvador.edu.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.LivePeopleEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.widget.CircleImageView;

import java.util.List;

/**
 * Rows show a viewer portrait and nickname. Unlike LiveHeadAdapter, the constructor makes no call
 * after super, so it passes no view id to addChildClickViewIds.
 */
public class LivePeopleAdapter extends BaseQuickAdapter<LivePeopleEntity.DatalistBean, BaseViewHolder> {

    public LivePeopleAdapter(List<LivePeopleEntity.DatalistBean> data) {
        super(R.layout.item_tab1_live_people, data);
    }

    @Override
    public void convert(final BaseViewHolder holder, final LivePeopleEntity.DatalistBean item) {
        ImageLoader.with(getContext()).load(item.getPortrait()).error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).into((CircleImageView) holder.getView(R.id.mIvHead));
        holder.setText(R.id.mTvNickname, item.getNickname());
    }
}
