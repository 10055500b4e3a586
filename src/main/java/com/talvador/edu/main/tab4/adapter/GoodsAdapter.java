package com.talvador.edu.main.tab4.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.e0_2;
import com.bumptech.glide.load.resource.bitmap.l_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2GoodsEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

/**
 * One goods row per V2GoodsEntity, bound to item_tab4_v2_shop_list.
 */
public class GoodsAdapter extends BaseQuickAdapter<V2GoodsEntity, BaseViewHolder> {


    public GoodsAdapter(List<V2GoodsEntity> data) {
        super(R.layout.item_tab4_v2_shop_list, data);
        r(R.id.ll_book);
    }

    @Override
    public void convert(@j8.d_2 BaseViewHolder holder, V2GoodsEntity item) {
        // The cover image gets a 10 dp value converted with ScreenUtils.dpToPx. icon_default_list
        // is passed to both x and x0.
        ImageLoader.with(getContext())
                .load(item.getFace_url())
                .P0(new l_2(), new e0_2(ScreenUtils.dpToPx(10.0F)))
                .x(R.mipmap.icon_default_list)
                .x0(R.mipmap.icon_default_list)
                .l1((ImageView) holder.getView(R.id.mIvCover));
        // Prices are "¥" joined directly to the value, so a null price shows as "¥null". Sales
        // count gets a fixed label prefix.
        holder.setText(R.id.mTvGoods_name, item.getGoods_name())
                .setText(R.id.mTvPrice, "¥" + item.getPrice())
                .setText(R.id.mTvVipPrice, "¥" + item.getVip_price())
                .setText(R.id.mTvSales_num, "销量：" + item.getSales_num());

    }
}
