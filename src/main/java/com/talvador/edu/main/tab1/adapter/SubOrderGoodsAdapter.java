/*
 * Binds each goods line of a sub-order with a rounded, center-cropped cover, the goods name, the
 * price prefixed with ¥ and the quantity prefixed with x. No child clicks are registered.
 */
package com.talvador.edu.main.tab1.adapter;

import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.SubOrderEntity;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

public class SubOrderGoodsAdapter extends BaseQuickAdapter<SubOrderEntity.GoodsListBean, BaseViewHolder> {

    public SubOrderGoodsAdapter(List<SubOrderEntity.GoodsListBean> data) {
        super(R.layout.item_tab1_book_sub_order, data);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, SubOrderEntity.GoodsListBean item) {
        ImageView mIvCover = helper.getView(R.id.mIvCover);

        // The options start with 5px rounded corners and a fixed 300 by 300 decode size.
        BaseRequestOptions mRequestOptions = RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(5))
                .override(300, 300);

        // transform is called on the same options object, so center crop plus 20px corners replace
        // the 5px corners, while the 300 by 300 override stays.
        mRequestOptions.transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(20));
        ImageLoader.with(getContext()).load(item.getFace_url()).apply(mRequestOptions).error(R.mipmap.icon_default_list).placeholder(R.mipmap.icon_default_list).into(mIvCover);

        // For example, price "12.50" and num 2 display as "¥12.50" and "x2".
        helper.setText(R.id.mTvGoods_name, item.getGoods_name()).setText(R.id.mTvPrice, "¥" + item.getPrice()).setText(R.id.mTvNum, "x" + item.getNum());
    }
}
