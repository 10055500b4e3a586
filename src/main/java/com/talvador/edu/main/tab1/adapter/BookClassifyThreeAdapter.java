/*
 * Binds one subcategory cell with a cover image loaded from pic_url and the category name.
 * BookClassifyAdapter uses it as the adapter of each nested grid. That adapter's child-click
 * listener depends on the mLayout id registered here.
 */
package com.talvador.edu.main.tab1.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.BookClassifyEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

public class BookClassifyThreeAdapter extends BaseQuickAdapter<BookClassifyEntity.SubListBean, BaseViewHolder> {

    public BookClassifyThreeAdapter(List<BookClassifyEntity.SubListBean> data) {
        super(R.layout.item_tab2_book_classify_three, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, BookClassifyEntity.SubListBean item) {
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        // The corner radius goes through dpToPx(5), so the rounding scales with screen density.
        // icon_default_list shows while loading and when the load fails.
        ImageLoader.with(getContext())
                .load(item.getPic_url())
                .transform(
                        new CenterCrop(),
                        new RoundedCorners(ScreenUtils.dpToPx(5.0F)))
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);
        helper.setText(R.id.mTvName, item.getCategory_name());
    }

}
