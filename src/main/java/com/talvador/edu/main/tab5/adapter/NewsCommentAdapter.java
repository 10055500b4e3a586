/*
 * Binds the comment rows under a message. Each row shows the manager's avatar, loaded through
 * ImageLoader, along with the manager name, the comment time, the comment text and the user's
 * text. Taps on ll_layout are delivered as child clicks.
 */
package com.talvador.edu.main.tab5.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.NewsCommentEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.widget.CircleImageView;

import java.util.List;

/**
 * @功能简介: 消息评论列表适配器
 **/
public class NewsCommentAdapter extends BaseQuickAdapter<NewsCommentEntity, BaseViewHolder> {
    public NewsCommentAdapter(List<NewsCommentEntity> data) {
        super(R.layout.item_tab5_v2_message_new_comment, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, NewsCommentEntity item) {
        CircleImageView mCiHead = helper.getView(R.id.iv_head);

        // The avatar comes from manager_pic, with R.mipmap.icon_vip_balance passed to error.
        ImageLoader.with(getContext())
                .load(item.getManager_pic())
                .error(R.mipmap.icon_vip_balance)
                .into(mCiHead);

        // contents and contents_user go to two separate views, so one row shows both the manager's
        // reply and the user's text together.
        helper.setText(R.id.tv_manager_name, item.getManager_name())
                .setText(R.id.tv_contents_time_text, item.getContents_time_text())
                .setText(R.id.tv_contents, item.getContents())
                .setText(R.id.tv_contents_user, item.getContents_user())
        ;
    }
}
