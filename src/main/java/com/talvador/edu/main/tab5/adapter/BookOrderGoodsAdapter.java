/*
 * Binds the goods inside one book order to rows of item_tab5_book_order_sub. Each row shows the
 * cover image, name, price and quantity. Row taps are passed up through the mLayout child-click
 * id, and the caller decides what a tap opens.
 */
package com.talvador.edu.main.tab5.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.BookOrderEntity;
import com.talvador.edu.utils.ImageLoader;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class BookOrderGoodsAdapter extends BaseQuickAdapter<BookOrderEntity.GoodsListBean, BaseViewHolder> {

    public BookOrderGoodsAdapter(List<BookOrderEntity.GoodsListBean> data) {
        super(R.layout.item_tab5_book_order_sub, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BookOrderEntity.GoodsListBean entity) {
        ImageView mIvCover = holder.getView(R.id.mIvCover);

        // bitmapTransform sets 5-pixel rounded corners, and override fixes the loaded size at 300
        // by 300 pixels. The transform call on the next line then sets a center crop followed by
        // 20-pixel corners on the same options.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(5)).override(300, 300);
        requestOptions.transform(new CenterCrop(), new RoundedCorners(20));

        // The default list icon is shown while the cover loads and when it fails to load.
        ImageLoader.with(getContext()).load(entity.getPic_url()).apply(requestOptions).error(R.mipmap.icon_default_list).placeholder(R.mipmap.icon_default_list).into(mIvCover);
        // Price and quantity arrive as raw values, so "¥" and "x" are prefixed here. A price of
        // 12.5 and quantity 2 show as "¥12.5" and "x2".
        holder.setText(R.id.mTvGoods_name, entity.getGoods_name())
                .setText(R.id.mTvPrice, "¥" + entity.getPrice())
                .setText(R.id.mTvNum, "x" + entity.getNum());
    }
}
