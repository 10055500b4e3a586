package com.talvador.edu.main.tab3.adapter;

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

import java.util.List;

import j8.d_2;

public class InformationAdapter extends BaseQuickAdapter<SchoolInformationEntity, BaseViewHolder> {
    public InformationAdapter(List<SchoolInformationEntity> data) {
        super(R.layout.item_tab1_information, data);
        r(R.id.mLayout);
    }

    @Override
    public void convert(@d_2 BaseViewHolder helper, SchoolInformationEntity item) {

        ImageView mIvCover = helper.getView(R.id.mIvCover);



        // The 5 passes through ScreenUtils.dpToPx before reaching e0_2, so the value scales with
        // density.
        ImageLoader.with(getContext()).a(item.getPic_url()).P0(new l_2(), new e0_2(ScreenUtils.dpToPx(5.0F))).x(R.mipmap.icon_default_list).x0(R.mipmap.icon_default_list).l1(mIvCover);
        // The browse count goes through CommonUtils2.formatCount, and the fixed "阅读" suffix is
        // appended after it.
        helper.setText(R.id.mTvCreate_time, item.getTimes())
                .setText(R.id.mTvTitle, item.getTitle())
                .setText(R.id.mTvBrowse_num, CommonUtils2.formatCount(item.getBrowse_num()) + "阅读");

    }


}
