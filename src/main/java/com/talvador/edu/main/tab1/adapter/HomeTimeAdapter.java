/*
 * Binds home timeline entries. Each entry shows either a text block with category name, countdown
 * and date, or an image, depending on the entity's isSelect flag. The texts and the image are
 * bound every time, and only their visibility changes. Taps on ll_layout are reported as child
 * clicks.
 */
package com.talvador.edu.main.tab1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.HomeTimeEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

public class HomeTimeAdapter extends BaseQuickAdapter<HomeTimeEntity, BaseViewHolder> {

    public HomeTimeAdapter(List<HomeTimeEntity> data) {
        super(R.layout.item_tab1_home_time, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, HomeTimeEntity item) {
        LinearLayout mLayText = (LinearLayout) helper.getView(R.id.ll_text);
        ImageView mIvData = (ImageView) helper.getView(R.id.iv_data);
        // A selected entry shows the image and hides the text, and an unselected one does the
        // reverse. Both views are set in each branch so recycled rows reset.
        if (item.isSelect()) {
            mLayText.setVisibility(View.GONE);
            mIvData.setVisibility(View.VISIBLE);
        } else {
            mLayText.setVisibility(View.VISIBLE);
            mIvData.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_category_name, item.getCategory_name()).setText(R.id.tv_count_down, item.getCount_down()).setText(R.id.tv_date, item.getDate());

        // The image loads even when it is hidden, so both states are ready. FitCenter keeps the
        // whole picture in view, and its corners are rounded by 10dp.
        ImageLoader.with(getContext())
                .load(item.getVip_pic_url1())
                .transform(new com.bumptech.glide.load.resource.bitmap.FitCenter(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(ScreenUtils.dpToPx(10.0F)))
                .into(mIvData);
    }
}
