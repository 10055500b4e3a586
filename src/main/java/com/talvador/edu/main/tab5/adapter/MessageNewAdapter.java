/*
 * Binds message list rows with the time text, title, remark, message type label and a type icon
 * loaded through ImageLoader. An unread dot is hidden once the message is marked open. Taps on
 * ll_layout are delivered as child clicks.
 */
package com.talvador.edu.main.tab5.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2MessageNewEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.widget.CircleImageView;

import java.util.List;

/**
 * @功能简介: 消息列表
 **/
public class MessageNewAdapter extends BaseQuickAdapter<V2MessageNewEntity, BaseViewHolder> {
    public MessageNewAdapter(List<V2MessageNewEntity> data) {
        super(R.layout.item_tab5_v2_message_new, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, V2MessageNewEntity item) {
        // v_is_read is hidden only when is_open equals exactly "1"; null or any other value leaves
        // the dot visible. All five views are set on every bind, so recycled rows show only this
        // item's values.
        helper.setText(R.id.tv_create_time_text, item.getCreate_time_text())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_remark, item.getRemark())
                .setGone(R.id.v_is_read, TextUtils.equals(item.getIs_open(), "1"))
                .setText(R.id.tv_message_type_str, item.getMessage_type_str());
        CircleImageView mCiHead = helper.getView(R.id.iv_pic);

        // The icon comes from message_type_pic, with R.mipmap.icon_default_list passed to error.
        ImageLoader.with(getContext())
                .load(item.getMessage_type_pic())
                .error(R.mipmap.icon_default_list)
                .into(mCiHead);
    }
}
