/*
 * Binds each MyCourseEntity.DetailListBean into item_tab5_my_course_sub with a rounded cover,
 * name, period count and price. Its mLayout is registered as a child-click target, and
 * MyCourseAdapter sets the listener that opens course details.
 */
package com.talvador.edu.main.tab5.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.MyCourseEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

public class MyCourseSubAdapter extends BaseQuickAdapter<MyCourseEntity.DetailListBean, BaseViewHolder> {
    public MyCourseSubAdapter(List<MyCourseEntity.DetailListBean> data) {
        super(R.layout.item_tab5_my_course_sub, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MyCourseEntity.DetailListBean item) {
        ImageView imageView = helper.getView(R.id.mIvCover);
        // The default list image shows both while loading and on failure, and the cover is
        // center-cropped and then rounded at 5 dp.
        ImageLoader.with(getContext()).load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5.0F)))
                .error(R.mipmap.icon_default_list_two)
                .placeholder(R.mipmap.icon_default_list_two)
                .into(imageView);

        // The count is wrapped as 共N期, e.g. a count of 12 reads 共12期.
        helper.setText(R.id.mTvCourse_name, item.getCourse_name())
                .setText(R.id.mTvCount, "共" + item.getCount() + "期")
                .setText(R.id.mTvPrice, item.getPrice());
    }
}
