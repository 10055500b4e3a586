/*
 * Binds one message in the new-messages list: time, title, remark and type label as text, an
 * unread marker, and the type icon loaded into a circular image.
 */
package com.talvador.edu.main.tab5.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2MessageNewEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.widget.CircleImageView;

import java.util.List;

/**
 * Description:This is V2MessageNewAdapter
 */
public class V2MessageNewAdapter extends BaseQuickAdapter<V2MessageNewEntity, BaseViewHolder> {

    public V2MessageNewAdapter(@Nullable List<V2MessageNewEntity> data) {
        super(R.layout.item_tab5_v2_message_new, data);
        // Taps anywhere on the row root go to the adapter's child click listener.
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, V2MessageNewEntity item) {
        // Each setter returns the holder, so all text fields and the marker are set in one chained
        // call.
        helper.setText(R.id.tv_create_time_text, item.getCreate_time_text())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_remark, item.getRemark())
                .setGone(R.id.v_is_read, TextUtils.equals(item.getIs_open(), "1"))
                .setText(R.id.tv_message_type_str, item.getMessage_type_str())
        ;

        // If the icon load fails the default list icon is shown; the view at iv_pic must be a
        // CircleImageView or the cast throws ClassCastException.
        ImageLoader.with(getContext())
                .load(item.getMessage_type_pic())
                .error(R.mipmap.icon_default_list)
                .into((CircleImageView) helper.getView(R.id.iv_pic));


    }
}
