/*
 * Binds one order message: time, title and remark as text, an unread marker hidden once the
 * message is opened, and a cover image cropped to fill and given rounded corners.
 */
package com.talvador.edu.main.tab5.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2MessageOrderEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

/**
 * Description:This is V2MessageOrderAdapter
 */
public class V2MessageOrderAdapter extends BaseQuickAdapter<V2MessageOrderEntity, BaseViewHolder> {

    public V2MessageOrderAdapter(@Nullable List<V2MessageOrderEntity> data) {
        super(R.layout.item_tab5_v2_message_order, data);
        // Taps on the row root reach the adapter's child click listener.
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, V2MessageOrderEntity item) {
        // Each setter returns the holder, so the texts and the marker are set in a single chain.
        helper.setText(R.id.tv_create_time_text, item.getCreate_time_text())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_remark, item.getRemark())
                .setGone(R.id.v_is_read, TextUtils.equals(item.getIs_open(), "1"))
        ;

        // CenterCrop runs before RoundedCorners, so the 4dp corners are cut from the cropped
        // image. The dp value goes through ScreenUtils.dpToPx. The default icon covers both loading
        // and failure.
        ImageLoader.with(getContext())
                .load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(4.0F)))
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into((ImageView) helper.getView(R.id.iv_cover));


    }
}
