/*
 * Shows each HomeButtonEntity as a rounded cover image that is about half the screen wide, with
 * height at a 95:248 ratio. It uses the same item layout as CategoryAdapter but with a flatter
 * shape. mIvCover is registered for child clicks, so image taps reach the adapter's listener.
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
import com.talvador.edu.entity.HomeButtonEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

public class HomeButtonAdapter extends BaseQuickAdapter<HomeButtonEntity, BaseViewHolder> {
    public HomeButtonAdapter(List<HomeButtonEntity> data) {
        super(R.layout.item_tab1_home_information, data);
        addChildClickViewIds(R.id.mIvCover);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeButtonEntity item) {
        ImageView view = helper.getView(R.id.mIvCover);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // For example, a screen width of 1080 gives a width of (1080 - 90) / 2 = 495 and a height
        // of 495 * 95 / 248 = 189, since the integer division truncates 189.6.
        int width = (ScreenUtils.getScreenWidth() - 90) / 2;
        layoutParams.width = width;
        layoutParams.height = width * 95 / 248;
        view.setLayoutParams(layoutParams);
        ImageLoader.with(getContext())
                .load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5.0F)))
                .error(R.mipmap.icon_default_list_two)
                .placeholder(R.mipmap.icon_default_list_two)
                .into(view);

    }
}
