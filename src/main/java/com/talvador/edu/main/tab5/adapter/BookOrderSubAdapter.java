/*
 * Fills one row per goods item of a book order: a cover image with cropped, rounded corners, the
 * goods name, the price and the quantity. Taps on the row's mLayout view are registered as child
 * clicks, so the owning screen handles them through the adapter's child-click listener.
 */
package com.talvador.edu.main.tab5.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.BookOrderEntity;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

public class BookOrderSubAdapter extends BaseQuickAdapter<BookOrderEntity.GoodsListBean, BaseViewHolder> {

    public BookOrderSubAdapter(List<BookOrderEntity.GoodsListBean> list) {
        super(R.layout.item_tab5_book_order_sub, list);
        // Without this registration the library does not report taps on mLayout to a child-click
        // listener.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, BookOrderEntity.GoodsListBean item) {
        ImageView mIvCover = holder.getView(R.id.mIvCover);

        // The override decodes the cover at 300 by 300 pixels.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5)).override(300, 300);
        // Transformations run in the order given: crop to fill the target first, then round the
        // corners of the cropped bitmap.
        options.transform(new CenterCrop(), new RoundedCorners(20));

        // The default list icon shows while loading and replaces the cover if the load fails.
        ImageLoader.with(getContext()).load(item.getPic_url()).apply(options).error(R.mipmap.icon_default_list).placeholder(R.mipmap.icon_default_list).into(mIvCover);

        // For a price of 29.9 and a quantity of 2 the row reads "¥29.9" and "x2".
        holder.setText(R.id.mTvGoods_name, item.getGoods_name())
                .setText(R.id.mTvPrice, "¥" + item.getPrice())
                .setText(R.id.mTvNum, "x" + item.getNum());
    }
}
