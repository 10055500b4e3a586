/*
 * Binds MessageCommentEntity rows into item_tab5_message_comment, showing the avatar, nickname,
 * time, comment contents, title and a cover image. Implementing LoadMoreModule lets the base
 * adapter add its load-more footer for paging. The reply button, the like icon and the
 * mLayCommunity area are registered as child-click targets, so the host screen receives those taps
 * and decides what each does.
 */
package com.talvador.edu.main.tab5.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.MessageCommentEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;
import com.talvador.edu.widget.CircleImageView;

import java.util.List;

public class MessageCommentAdapter extends BaseQuickAdapter<MessageCommentEntity, BaseViewHolder> implements LoadMoreModule {

    public MessageCommentAdapter(List<MessageCommentEntity> data) {
        super(R.layout.item_tab5_message_comment, data);
        addChildClickViewIds(R.id.mTvReply, R.id.mIvZan, R.id.mLayCommunity);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MessageCommentEntity item) {
        ImageLoader.with(getContext()).load(item.getPortrait()).error(R.mipmap.icon_head).into((CircleImageView) helper.getView(R.id.mIvHead));

        helper.setText(R.id.mTvNickname, item.getNickname())
                .setText(R.id.mTvUpdate_time, item.getCreate_time_text())
                .setText(R.id.mTvContents, item.getContents())
                .setText(R.id.mTvTitle, item.getTitle());

        ImageView imageView = helper.getView(R.id.mIvCover);
        // The cover is center-cropped first and then rounded at 5 dp converted to pixels; a failed
        // load shows the default list icon.
        ImageLoader.with(getContext()).load(item.getPic_url())
                .error(R.mipmap.icon_default_list)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5.0F)))
                .into(imageView);
    }
}
