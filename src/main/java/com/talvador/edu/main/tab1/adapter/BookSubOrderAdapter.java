/*
 * Binds each goods line of a sub-order to a row with a rounded cover image, the goods name, the
 * price and the quantity. Covers load asynchronously through ImageLoader, and the default list
 * icon is shown both while loading and when loading fails.
 */
package com.talvador.edu.main.tab1.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.SubOrderEntity;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

public class BookSubOrderAdapter extends BaseQuickAdapter<SubOrderEntity.GoodsListBean, BaseViewHolder> {

    public BookSubOrderAdapter(List<SubOrderEntity.GoodsListBean> data) {
        super(R.layout.item_tab1_book_sub_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubOrderEntity.GoodsListBean item) {
        ImageView image = helper.getView(R.id.mIvCover);
        // The override limits the decoded cover to 300 by 300 pixels whatever the view size.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5))
                .override(300, 300);
        // The transformation set here, a center-crop followed by 20-pixel rounded corners, is what
        // the cover ends up with.
        options.transform(new CenterCrop(), new RoundedCorners(20));
        ImageLoader.with(getContext())
                .load(item.getFace_url())
                .apply(options)
                .error(R.mipmap.icon_default_list)
                .placeholder(R.mipmap.icon_default_list)
                .into(image);
        // Values are prefixed for display: price 12.50 shows as "¥12.50" and num 2 as "x2".
        helper.setText(R.id.mTvGoods_name,item.getGoods_name())
                .setText(R.id.mTvPrice,"¥"+item.getPrice())
                .setText(R.id.mTvNum,"x"+item.getNum());
    }
}
