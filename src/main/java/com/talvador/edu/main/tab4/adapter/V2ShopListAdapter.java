/*
 * Binds V2GoodsEntity goods to item_tab4_v2_shop_list rows. Each row shows a rounded cover from
 * face_url, the goods name, the regular and member prices (each prefixed with "¥"), and the sales
 * count. Taps on ll_book are reported as child clicks.
 */
package com.talvador.edu.main.tab4.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2GoodsEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

public class V2ShopListAdapter extends BaseQuickAdapter<V2GoodsEntity, BaseViewHolder> {


    public V2ShopListAdapter(List<V2GoodsEntity> data) {
        super(R.layout.item_tab4_v2_shop_list, data);
        addChildClickViewIds(R.id.ll_book);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2GoodsEntity bean) {
        ImageView mIvCover = holder.getView(R.id.mIvCover);
        // The cover uses a 10dp corner radius, twice the radius used by the course adapters. Its
        // default drawable is icon_default_list rather than icon_default_list_two.
        ImageLoader.with(getContext())
                .load(bean.getFace_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(10)))
                .error(R.mipmap.icon_default_list)
                .placeholder(R.mipmap.icon_default_list)
                .into(mIvCover);

        // Prices are joined to the symbol by string concatenation, so they show exactly as the
        // getters return them, with no formatting or rounding.
        holder.setText(R.id.mTvGoods_name, bean.getGoods_name())
                .setText(R.id.mTvPrice,"¥"+bean.getPrice())
                .setText(R.id.mTvVipPrice,"¥"+bean.getVip_price())
                .setText(R.id.mTvSales_num,"销量："+bean.getSales_num());

    }
}
