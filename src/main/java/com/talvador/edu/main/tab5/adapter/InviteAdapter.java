/*
 * Binds each InviteEntity.DatalistBean into item_tab5_invite, showing a circular avatar, the
 * nickname, invitation points and registration time.
 */
package com.talvador.edu.main.tab5.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.InviteEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.widget.CircleImageView;

import java.util.List;

public class InviteAdapter extends BaseQuickAdapter<InviteEntity.DatalistBean, BaseViewHolder> {
    public InviteAdapter(List<InviteEntity.DatalistBean> data) {
        super(R.layout.item_tab5_invite, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InviteEntity.DatalistBean item) {
        // No placeholder is set, so the avatar falls back to the default head icon only once
        // loading fails.
        ImageLoader.with(getContext()).load(item.getPortrait()).error(R.mipmap.icon_head).into((CircleImageView) helper.getView(R.id.iv_head));
        // The creation time is prefixed with the label 注册时间： (registration time).
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_invitation_points, item.getInvitation_points())
                .setText(R.id.tv_create_time, "注册时间：" + item.getCreate_time_text());
    }
}
