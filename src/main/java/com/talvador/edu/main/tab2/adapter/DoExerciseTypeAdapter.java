/*
 * Binds exercise categories as cover images laid out two across, sized from the screen width. On
 * each bind the cover's size is set first. Then pic_url is loaded through ImageLoader with a
 * center crop and 5 dp rounded corners, and the default list image is used while loading and on
 * error. Taps on the cover come back as child clicks.
 */
package com.talvador.edu.main.tab2.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.DoExerciseTypeEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

public class DoExerciseTypeAdapter extends BaseQuickAdapter<DoExerciseTypeEntity, BaseViewHolder> {
    public DoExerciseTypeAdapter(List<DoExerciseTypeEntity> data) {
        super(R.layout.item_tab1_home_information, data);
        addChildClickViewIds(R.id.mIvCover);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, DoExerciseTypeEntity item) {
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        ViewGroup.LayoutParams layoutParams = mIvCover.getLayoutParams();
        // Half of the screen width left after reserving 90 px; on a 1080 px screen that is (1080 −
        // 90) / 2 = 495 px.
        layoutParams.width = (ScreenUtils.getScreenWidth() - 90) / 2;
        // Height keeps a 495:240 ratio, so the 495 px example gives 495 × 240 / 495 = 240 px;
        // integer division truncates other widths.
        layoutParams.height = layoutParams.width * 240 / 495;
        mIvCover.setLayoutParams(layoutParams);

        // The size is applied before loading, so the crop and corner transform run against the
        // final view bounds.
        ImageLoader.with(getContext())
                .load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5.0F)))
                .placeholder(R.mipmap.icon_default_list_two)
                .error(R.mipmap.icon_default_list_two)
                .into(mIvCover);
    }
}
