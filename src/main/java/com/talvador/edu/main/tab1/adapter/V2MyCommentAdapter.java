/*
 * Binds the user's comments: the author's portrait, nickname, time, comment text, the title it
 * belongs to, and a like icon chosen by is_like. Taps on ll_common, ll_zan and ll_layout reach the
 * owner's child-click listener.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2MyCommentEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.widget.CircleImageView;

import java.util.List;

public class V2MyCommentAdapter extends BaseQuickAdapter<V2MyCommentEntity, BaseViewHolder> {

    public V2MyCommentAdapter(@Nullable List<V2MyCommentEntity> data) {
        super(R.layout.item_tab1_v2_my_comment, data);
        addChildClickViewIds(R.id.ll_common,R.id.ll_zan,R.id.ll_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, V2MyCommentEntity item) {
        CircleImageView imageView = helper.getView(R.id.iv_head);
        // Unlike the cover loads in the other adapters here, no placeholder is set; the head icon
        // appears only when the load fails.
        ImageLoader.with(getContext()).load(item.getPortrait()).error(R.mipmap.icon_head).into(imageView);
        // is_like equal to "1" picks the liked icon; null or any other value picks the unliked
        // one.
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_time, item.getCreate_time_text())
                .setText(R.id.tv_contents, item.getContents())
                .setText(R.id.tv_title, item.getTitle())
                .setImageResource(R.id.mIvZan, TextUtils.equals(item.getIs_like(), "1") ? R.mipmap.icon_v2_circle_list_zan : R.mipmap.icon_v2_circle_list_un_zan);

    }
}
