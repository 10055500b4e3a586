/*
 * Binds one product row: a cover image loaded through ImageLoader with center-crop and rounded
 * corners, then the name, price, VIP price and sales count. The price fields are shown as the
 * entity's raw values with a "¥" prefix, so any decimal formatting comes from whatever the getters
 * return.
 */
package com.talvador.edu.main.tab4.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2GoodsEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;
import org.jetbrains.annotations.NotNull;

public class GoodsAdapter extends BaseQuickAdapter<V2GoodsEntity, BaseViewHolder> {


    public GoodsAdapter(List<V2GoodsEntity> data) {
        super(R.layout.item_tab4_v2_shop_list, data);
        // Registering ll_book is what lets an OnItemChildClickListener set on this adapter receive
        // taps on that view.
        addChildClickViewIds(R.id.ll_book);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, V2GoodsEntity item) {
        // The cover image gets a 10 dp value converted with ScreenUtils.dpToPx. icon_default_list
        // is passed to both error and placeholder.
        ImageLoader.with(getContext())
                .load(item.getFace_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(10.0F)))
                .error(R.mipmap.icon_default_list)
                .placeholder(R.mipmap.icon_default_list)
                .into((ImageView) holder.getView(R.id.mIvCover));
        // Only a fixed prefix is added to each value. For example, a price of "29.9" shows as
        // "¥29.9", and the sales count follows its label unchanged.
        holder.setText(R.id.mTvGoods_name, item.getGoods_name())
                .setText(R.id.mTvPrice, "¥" + item.getPrice())
                .setText(R.id.mTvVipPrice, "¥" + item.getVip_price())
                .setText(R.id.mTvSales_num, "销量：" + item.getSales_num());

    }
}
