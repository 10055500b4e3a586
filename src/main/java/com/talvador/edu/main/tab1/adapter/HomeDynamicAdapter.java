package com.talvador.edu.main.tab1.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.e0_2;
import com.bumptech.glide.load.resource.bitmap.l_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.SchoolInformationEntity;
import com.talvador.edu.utils.CommonUtils2;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;
import j8.d_2;

import java.util.List;

/**
 * Row for a school news item with a cover, title, time and read count.
 */
public class HomeDynamicAdapter extends BaseQuickAdapter<SchoolInformationEntity, BaseViewHolder> {

    public HomeDynamicAdapter(List<SchoolInformationEntity> data) {
        super(R.layout.item_tab1_home_dynamic,data);
        r(R.id.mLayout);
    }

    @Override
    public void convert(@d_2 BaseViewHolder helper, SchoolInformationEntity item) {
        // Cover corners use a 5dp radius, converted to pixels.
        ImageLoader.with(getContext()).a(item.getPic_url())
                .P0(new l_2(), new e0_2(ScreenUtils.dpToPx(5.0F)))
                .x0(R.mipmap.icon_default_list_two)
                .x(R.mipmap.icon_default_list_two)
                .l1((ImageView) helper.getView(R.id.mIvCover));

        // The browse count goes through CommonUtils2.formatCount before the "阅读" suffix is added.
        helper.setText(R.id.mTvTitle, item.getTitle())
                .setText(R.id.mTvCreate_time,item.getTimes()).setText(R.id.mTvBrowse_num, CommonUtils2.formatCount(item.getBrowse_num())+"阅读");
    }

}
