/*
 * Binds CategoryEntity items to item_tab1_home_information rows as cover images only. It uses the
 * same half-screen width as the category adapter, but a 371:180 aspect ratio. Taps on the image
 * are reported as child clicks.
 */
package com.talvador.edu.main.tab4.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

public class CourseQuestionAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {


    public CourseQuestionAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab1_home_information, data);
        addChildClickViewIds(R.id.mIvCover);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryEntity bean) {
        ImageView imageView =  holder.getView(R.id.mIvCover);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The 90 is subtracted without dpToPx. A 1080 screen width gives a width of 495.
        params.width = (ScreenUtils.getScreenWidth() - 90) / 2;
        // A width of 495 gives 495 * 180 / 371 = 240 after integer division. The multiplication
        // comes first so precision is kept.
        params.height = params.width * 180 / 371;
        imageView.setLayoutParams(params);

        ImageLoader.with(getContext())
                .load(bean.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5)))
                .placeholder(R.mipmap.icon_default_list_two)
                .error(R.mipmap.icon_default_list_two)
                .into(imageView);


    }
}
