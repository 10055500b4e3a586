/*
 * Binds like entries. Each row shows an avatar, the time and the liked content, up to three liker
 * nicknames, and a total line whose wording depends on whether the liked item was a circle post or
 * a comment. Taps on the row come back as child clicks.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2MyZanEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.widget.CircleImageView;

import java.util.List;

public class MyZanAdapter extends BaseQuickAdapter<V2MyZanEntity, BaseViewHolder> {
    public MyZanAdapter(List<V2MyZanEntity> data) {
        super(R.layout.item_tab1_v2_my_zan, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, V2MyZanEntity item) {
        ImageLoader.with(getContext())
                .load(item.getPortrait())
                .error(R.mipmap.icon_head)
                .into((CircleImageView) holder.getView(R.id.iv_head));
        holder.setText(R.id.tv_time, item.getTimes()).setText(R.id.tv_title, item.getContents());
        String nickNames = "";
        // Nicknames are joined with the enumeration comma. Each one gets a trailing separator
        // except when there is exactly one, so [A, B, C, D] gives "A、B、C、". An empty list leaves
        // the text empty.
        if (item.getNickname().size() == 1) {
            nickNames = item.getNickname().get(0);
        } else if (item.getNickname().size() == 2) {
            for (int i = 0; i < 2; i++) {
                nickNames = nickNames + item.getNickname().get(i) + "、";
            }
        } else if (item.getNickname().size() >= 3) {
            for (int i = 0; i < 3; i++) {
                nickNames = nickNames + item.getNickname().get(i) + "、";
            }
        }
        TextView tv_num = (TextView) holder.getView(R.id.tv_num);
        if (TextUtils.equals(item.getType(), "1")) { // 点赞圈子列表
            // The total counts every nickname, not just the three that are shown, so a post with
            // four likers prints 4.
            tv_num.setText("等总计" + item.getNickname().size() + "人赞了我的圈子");
        } else { // 点赞评论列表
            tv_num.setText("等总计" + item.getNickname().size() + "人赞了我的评论");
        }
        holder.setText(R.id.tv_nickname, nickNames);
    }
}
