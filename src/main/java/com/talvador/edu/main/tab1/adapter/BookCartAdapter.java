/*
 * Binds shopping-cart rows, each showing a cover image, the goods name, the price, the quantity
 * and a select mark. The constructor registers five child views for clicks, and the adapter's
 * child-click listener tells them apart by view id. convert only reads the entity, so changing the
 * selection or the quantity is left to that listener.
 */
package com.talvador.edu.main.tab1.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.BookCartEntity;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

public class BookCartAdapter extends BaseQuickAdapter<BookCartEntity, BaseViewHolder> {

    public BookCartAdapter(List<BookCartEntity> data) {
        super(R.layout.item_tab1_book_cart, data);
        // These five ids are the only views in a row whose taps reach the child-click listener,
        // which receives the view and the row position.
        addChildClickViewIds(R.id.mLayout, R.id.mIvSelect, R.id.mIvSubtract, R.id.mIvAdd, R.id.mTvDelete);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, BookCartEntity item) {
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        // The options chain asks for a 300×300 decode with a center crop and rounded corners, and
        // the same icon shows while loading and on failure.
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
        // Appending an empty string makes the quantity a String, so it is shown as text and not
        // passed on as an int.
        helper.setText(R.id.mTvGoods_name, item.getGoods_name())
                .setText(R.id.mTvPrice, "¥" + item.getPrice())
                .setText(R.id.mTvNumber, item.getNum() + "");
        helper.setImageResource(R.id.mIvSelect, item.isSelect() ? R.mipmap.icon_pay_select : R.mipmap.icon_un_select);

        ImageView mIvSubtract = helper.getView(R.id.mIvSubtract);
        // The gray icon only marks quantity 1 or less (num 1 gives gray, 2 gives the normal icon).
        // mIvSubtract still reports taps, so the click handler decides whether to decrement.
        if (item.getNum() <= 1) {
            mIvSubtract.setImageResource(R.mipmap.icon_subtract_gray);
        } else {
            mIvSubtract.setImageResource(R.mipmap.icon_subtract);
        }
    }
}
