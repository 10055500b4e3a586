/*
 * Binds order messages to rows of item_tab5_v2_message_order. Each row shows the creation time,
 * title, remark and a cover image. An indicator view is hidden when the message has been opened.
 * Row taps reach the caller through the ll_layout child-click id.
 */
package com.talvador.edu.main.tab5.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2MessageOrderEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

public class MessageOrderAdapter extends BaseQuickAdapter<V2MessageOrderEntity, BaseViewHolder> {
    public MessageOrderAdapter(List<V2MessageOrderEntity> data) {
        super(R.layout.item_tab5_v2_message_order, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    public void convert(BaseViewHolder holder, V2MessageOrderEntity entity) {
        // setGone hides v_is_read when is_open equals "1". TextUtils.equals makes a null is_open
        // count as not "1", so the indicator stays visible for it.
        holder.setText(R.id.tv_create_time_text,entity.getCreate_time_text())
                .setText(R.id.tv_title,entity.getTitle())
                .setText(R.id.tv_remark,entity.getRemark())
                .setGone(R.id.v_is_read,TextUtils.equals(entity.getIs_open(),"1"));

        // The 4 dp value is converted to pixels for the current screen density. The same default
        // icon is passed to both placeholder and error.
        ImageLoader.with(getContext()).load(entity.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(4.0F)))
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into((ImageView) holder.getView(R.id.iv_cover));
    }
}
