/*
 * Binds book list rows with a cover, the goods name, the price, the VIP price and the sales count.
 * Only taps on mLayout are reported to the child-click listener. The cover gets the same request
 * options as the cart rows: a 300×300 size with a center crop and rounded corners.
 */
package com.talvador.edu.main.tab1.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.BookListEntity;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

public class BookListAdapter extends BaseQuickAdapter<BookListEntity, BaseViewHolder> {

    public BookListAdapter(List<BookListEntity> data) {
        super(R.layout.item_tab1_book_list, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, BookListEntity item) {
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        // RoundedCorners takes a radius in pixels, unlike the dp-converted radius in
        // BookClassifyThreeAdapter, so the rounding here does not scale with density.
        com.bumptech.glide.request.BaseRequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCorners(5))
                .override(300, 300);
        options.transform(
                new CenterCrop(),
                new RoundedCorners(20));
        ImageLoader.with(getContext())
                .load(item.getFace_url())
                .apply(options)
                .error(R.mipmap.icon_default_list)
                .placeholder(R.mipmap.icon_default_list)
                .into(mIvCover);
        // Both prices are prefixed with the yuan sign, and the sales count follows a fixed label,
        // so each value is turned into text by concatenation.
        helper.setText(R.id.mTvGoods_name, item.getGoods_name())
                .setText(R.id.mTvPrice, "¥" + item.getPrice())
                .setText(R.id.mTvVipPrice, "¥" + item.getVip_price())
                .setText(R.id.mTvSales_num, "销量：" + item.getSales_num());
    }

}
