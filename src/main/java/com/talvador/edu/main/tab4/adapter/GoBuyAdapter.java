/*
 * Binds purchasable course rows with a cover image, name, price, VIP price and number of periods.
 * A selection icon reflects each entity's select flag. mLayout is registered for child clicks, so
 * the host receives taps on a row.
 */
package com.talvador.edu.main.tab4.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.GoBuyEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

/**
 * 去购买
 */
public class GoBuyAdapter extends BaseQuickAdapter<GoBuyEntity.ListBean, BaseViewHolder> {
    public GoBuyAdapter(List<GoBuyEntity.ListBean> data) {
        super(R.layout.item_tab4_go_buy, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GoBuyEntity.ListBean item) {
        ImageView imageView = helper.getView(R.id.mIvCover);
        ImageLoader.with(getContext())
                .load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5.0F)))
                .placeholder(R.mipmap.icon_default_list_two)
                .error(R.mipmap.icon_default_list_two)
                .into(imageView);

        helper
                .setText(R.id.mTvCourse_name, item.getCourse_name())
                .setText(R.id.mTvPay_amount, "" + item.getPay_amount())
                .setText(R.id.mTvCount, "共" + item.getCount() + "期")
                .setText(R.id.mTvVipPrice, "" + item.getVip_pay_amount());
        // The icon is read from item.isSelect on every bind, so a selection change appears only
        // after the entity is updated and the row is bound again.
        helper.setImageResource(R.id.mIvSelect, item.isSelect() ? R.mipmap.icon_pay_select : R.mipmap.icon_un_select);

    }

}
