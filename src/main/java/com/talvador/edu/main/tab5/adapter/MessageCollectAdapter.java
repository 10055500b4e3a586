/*
 * Binds MessageCollectEntity rows into item_tab5_message_collect, showing the author avatar, a
 * cover image, nickname, time, content and title. Implementing LoadMoreModule lets the base
 * adapter attach its load-more footer for paged lists, and mLayCommunity is registered as a
 * child-click target so the host handles taps on that area.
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
import com.talvador.edu.entity.MessageCollectEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;
import com.talvador.edu.widget.CircleImageView;

import java.util.List;

public class MessageCollectAdapter extends BaseQuickAdapter<MessageCollectEntity, BaseViewHolder> implements LoadMoreModule {
    public MessageCollectAdapter(List<MessageCollectEntity> data) {
        super(R.layout.item_tab5_message_collect, data);
        addChildClickViewIds(R.id.mLayCommunity);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MessageCollectEntity item) {
        ImageLoader.with(getContext()).load(item.getPortrait()).error(R.mipmap.icon_head).into((CircleImageView) helper.getView(R.id.mIvHead));

        ImageView imageView = helper.getView(R.id.mIvCover);
        // The cover is center-cropped and then given 5 dp rounded corners, in that order, so the
        // corners are cut on the cropped image. A failed load shows the default list icon.
        ImageLoader.with(getContext()).load(item.getPic_url())
                .error(R.mipmap.icon_default_list)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5.0F)))
                .into(imageView);

        helper.setText(R.id.mTvNickname, item.getNickname())
                .setText(R.id.mTvUpdate_time, item.getCreate_time_text())
                .setText(R.id.mTvCont, item.getCont())
                .setText(R.id.mTvTitle, item.getTitle());
    }
}
