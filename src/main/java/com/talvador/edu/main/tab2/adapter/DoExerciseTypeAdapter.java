package com.talvador.edu.main.tab2.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.e0_2;
import com.bumptech.glide.load.resource.bitmap.l_2;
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
        r(R.id.mIvCover);
    }

    @Override
    public void convert(@j8.d_2 BaseViewHolder helper, DoExerciseTypeEntity item) {
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        ViewGroup.LayoutParams layoutParams = mIvCover.getLayoutParams();
        // Covers sit two per row: 90 px are taken from the screen width before halving. The height
        // keeps a 495:240 ratio. For example, on a 1080 px screen the width is (1080 - 90) / 2 =
        // 495 and the height is 495 * 240 / 495 = 240.
        layoutParams.width = (ScreenUtils.getScreenWidth() - 90) / 2;
        layoutParams.height = layoutParams.width * 240 / 495;
        mIvCover.setLayoutParams(layoutParams);

        ImageLoader.with(getContext())
                .a(item.getPic_url())
                .P0(new l_2(), new e0_2(ScreenUtils.dpToPx(5.0F)))
                .x0(R.mipmap.icon_default_list_two)
                .x(R.mipmap.icon_default_list_two)
                .l1(mIvCover);
    }
}
