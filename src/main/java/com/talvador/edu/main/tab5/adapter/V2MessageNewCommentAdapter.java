/*
 * Binds one comment notification: a round avatar for the manager and four text fields giving the
 * manager name, the time text, the comment contents and the user's contents.
 */
package com.talvador.edu.main.tab5.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.NewsCommentEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.widget.CircleImageView;

import java.util.List;

/**
 * Description:This is V2MessageNewCommentAdapter
 */
public class V2MessageNewCommentAdapter extends BaseQuickAdapter<NewsCommentEntity, BaseViewHolder> {

    public V2MessageNewCommentAdapter( @Nullable List<NewsCommentEntity> data) {
        super(R.layout.item_tab5_v2_message_new_comment, data);
        // Only the row root is registered, so taps anywhere on the row reach the child click
        // listener.
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsCommentEntity item) {
        // A failed avatar load falls back to a fixed mipmap icon, and the view at iv_head must be
        // a CircleImageView for the cast to succeed.
        ImageLoader.with(getContext())
                .load(item.getManager_pic())
                .error(R.mipmap.icon_vip_balance)
                .into((CircleImageView) helper.getView(R.id.iv_head));

        helper.setText(R.id.tv_manager_name , item.getManager_name())
                .setText(R.id.tv_contents_time_text , item.getContents_time_text())
                .setText(R.id.tv_contents , item.getContents())
                .setText(R.id.tv_contents_user , item.getContents_user());

    }
}
