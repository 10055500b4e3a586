/*
 * Shows time entries: an unselected entry shows a text block with category name, countdown and
 * date, and a selected one shows an image instead. Both the texts and the image are bound on every
 * call, whichever is visible, so toggling isSelect and refreshing the row swaps the views without
 * extra loading code. Taps arrive as child clicks on ll_layout.
 */
package com.talvador.edu.main.tab1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.HomeTimeEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

public class TimeAdapter extends BaseQuickAdapter<HomeTimeEntity, BaseViewHolder> {

    public TimeAdapter(@Nullable List<HomeTimeEntity> data) {
        super(R.layout.item_tab1_home_time, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeTimeEntity item) {
        LinearLayout mll_text = holder.getView(R.id.ll_text);
        ImageView mIvData = holder.getView(R.id.iv_data);
        // The two branches always set opposite visibilities, so exactly one of the text block and
        // the image occupies the row.
        if (item.isSelect()) {
            mll_text.setVisibility(View.GONE);
            mIvData.setVisibility(View.VISIBLE);
        } else {
            mll_text.setVisibility(View.VISIBLE);
            mIvData.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_category_name,item.getCategory_name())
                .setText(R.id.tv_count_down,item.getCount_down())
                .setText(R.id.tv_date,item.getDate());

        // The image loads even when it is hidden, so it is already in place if the entry becomes
        // selected. FitCenter runs before RoundedCorners, so the 10dp radius is cut on the scaled
        // image.
        ImageLoader.with(getContext())
                .load(item.getVip_pic_url1())
                .transform(new FitCenter(),new RoundedCorners(ScreenUtils.dpToPx(10.0F)))
                .into(mIvData);
    }

}
