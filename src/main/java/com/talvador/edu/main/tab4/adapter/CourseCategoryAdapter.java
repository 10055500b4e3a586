/*
 * Binds HomeButtonEntity items to item_tab1_home_information rows as cover images only. Each image
 * is resized so two fit across the screen at a fixed 248:95 aspect ratio. Taps on the image are
 * reported as child clicks.
 */
package com.talvador.edu.main.tab4.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.HomeButtonEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

public class CourseCategoryAdapter extends BaseQuickAdapter<HomeButtonEntity, BaseViewHolder> {


    public CourseCategoryAdapter(List<HomeButtonEntity> data) {
        super(R.layout.item_tab1_home_information, data);
        addChildClickViewIds(R.id.mIvCover);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeButtonEntity bean) {
        ImageView imageView =  holder.getView(R.id.mIvCover);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The 90 is subtracted as is, without dpToPx. For a screen width of 1080 this gives (1080
        // - 90) / 2 = 495.
        params.width = (ScreenUtils.getScreenWidth() - 90) / 2;
        // The code multiplies before dividing so integer division loses less precision. A width of
        // 495 gives 495 * 95 / 248 = 189.
        params.height = params.width * 95 / 248;
        // The modified params are set back on the view so the new size takes effect in layout.
        imageView.setLayoutParams(params);

        ImageLoader.with(getContext())
                .load(bean.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5)))
                .placeholder(R.mipmap.icon_default_list_two)
                .error(R.mipmap.icon_default_list_two)
                .into(imageView);


    }
}
