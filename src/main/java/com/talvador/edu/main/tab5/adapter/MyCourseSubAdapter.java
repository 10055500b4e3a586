package com.talvador.edu.main.tab5.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.e0_2;
import com.bumptech.glide.load.resource.bitmap.l_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.MyCourseEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

/**
 * Course row inside a purchase order: rounded cover, course name, issue count and price.
 */
public class MyCourseSubAdapter extends BaseQuickAdapter<MyCourseEntity.DetailListBean, BaseViewHolder> {
    public MyCourseSubAdapter(List<MyCourseEntity.DetailListBean> data) {
        super(R.layout.item_tab5_my_course_sub, data);
        r(R.id.mLayout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MyCourseEntity.DetailListBean item) {
        ImageView imageView = helper.getView(R.id.mIvCover);
        ImageLoader.with(getContext()).load(item.getPic_url())
                .P0(new l_2(), new e0_2(ScreenUtils.dpToPx(5.0F)))
                .x(R.mipmap.icon_default_list_two)
                .x0(R.mipmap.icon_default_list_two)
                .into(imageView);

        helper.setText(R.id.mTvCourse_name, item.getCourse_name())
                .setText(R.id.mTvCount, "共" + item.getCount() + "期")
                .setText(R.id.mTvPrice, item.getPrice());
    }
}
