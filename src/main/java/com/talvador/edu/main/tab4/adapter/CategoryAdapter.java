/*
 * Shows each CategoryEntity as a cover image whose width is about half the screen and whose height
 * keeps a fixed 180:371 ratio. The image loads with center-crop and 5dp rounded corners. The
 * constructor registers mIvCover for child clicks, so taps on the image come through the adapter's
 * child-click listener.
 */
package com.talvador.edu.main.tab4.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public CategoryAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab1_home_information, data);
        addChildClickViewIds(R.id.mIvCover);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, CategoryEntity item) {
        ImageView view = helper.getView(R.id.mIvCover);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The size is recomputed on every bind. For example, a screen width of 1080 gives (1080 -
        // 90) / 2 = 495, and a height of 495 * 180 / 371 = 240. Multiplying before dividing keeps
        // integer truncation to the last step.
        int width = (ScreenUtils.getScreenWidth() - 90) / 2;
        layoutParams.width = width;
        layoutParams.height = width * 180 / 371;
        view.setLayoutParams(layoutParams);
        // The default list image appears while loading and again if loading fails, so the cell is
        // never blank.
        ImageLoader.with(getContext())
                .load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5.0F)))
                .error(R.mipmap.icon_default_list_two)
                .placeholder(R.mipmap.icon_default_list_two)
                .into(view);

    }
}
