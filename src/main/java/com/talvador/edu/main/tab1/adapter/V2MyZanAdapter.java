/*
 * Binds like notifications: a portrait, a time, the liked content, up to three liker names and a
 * total count. The type field decides whether the message refers to a liked circle post or a liked
 * comment. Taps on ll_layout reach the owner's child-click listener.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2MyZanEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.widget.CircleImageView;

import java.util.List;

public class V2MyZanAdapter extends BaseQuickAdapter<V2MyZanEntity, BaseViewHolder> {

    public V2MyZanAdapter(@Nullable List<V2MyZanEntity> data) {
        super(R.layout.item_tab1_v2_my_zan, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, V2MyZanEntity item) {
        CircleImageView imageView = helper.getView(R.id.iv_head);
        ImageLoader.with(getContext()).load(item.getPortrait()).error(R.mipmap.icon_head).into(imageView);

        helper.setText(R.id.tv_time, item.getTimes()).setText(R.id.tv_title, item.getContents());
        String nickname = "";
        // A single name is shown as is. With two or more names, each shown name gets "、" appended,
        // so ["A","B","C","D"] gives "A、B、C、". An empty list leaves the name blank.
        if (item.getNickname().size() == 1) {
            nickname = item.getNickname().get(0);
        } else if (item.getNickname().size() == 2) {
            for (int i = 0; i < 2; i++) {
                nickname = nickname + item.getNickname().get(i) + "、";
            }
        } else if (item.getNickname().size() >= 3) {
            for (int i = 0; i < 3; i++) {
                nickname = nickname + item.getNickname().get(i) + "、";
            }
        }

        TextView textView = helper.getView(R.id.tv_num);
        if (TextUtils.equals(item.getType(), "1")) {
            // The total uses the full list size, not just the names shown, so four likers give
            // three names and a count of 4. Type "1" picks the circle-post message, and any other
            // value picks the comment message.
            textView.setText("等总计" + item.getNickname().size() + "人赞了我的圈子");

        } else {
            textView.setText("等总计" + item.getNickname().size() + "人赞了我的评论");
        }

        helper.setText(R.id.tv_nickname, nickname);
    }
}
