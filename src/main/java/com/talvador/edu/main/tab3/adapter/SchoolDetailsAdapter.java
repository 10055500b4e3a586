/*
 * Binds school news entries to the shared item_tab1_information row, which shows a cover image,
 * time, title and formatted view count.
 */
package com.talvador.edu.main.tab3.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.SchoolInformationEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;
import com.talvador.edu.utils.CommonUtils2;

import java.util.List;

/**
 * 院校资讯
 */
public class SchoolDetailsAdapter extends BaseQuickAdapter<SchoolInformationEntity, BaseViewHolder> {

    public SchoolDetailsAdapter(List<SchoolInformationEntity> data) {

        super(R.layout.item_tab1_information, data);

        // Child clicks on mLayout go to whatever child-click listener the owner registers.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, SchoolInformationEntity item) {

        ImageView mIvCover = holder.getView(R.id.mIvCover);


        // CenterCrop runs before RoundedCorners, so the 5 dp radius, converted to pixels for the
        // current screen, rounds the corners of the already cropped bitmap. The default list icon
        // shows while the image loads and if loading fails.
        ImageLoader.with(getContext()).load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5)))
                .error(R.mipmap.icon_default_list)
                .placeholder(R.mipmap.icon_default_list)
                .into(mIvCover);

        // The view count goes through CommonUtils2.formatCount, then the "阅读" suffix is appended.
        holder.setText(R.id.mTvCreate_time, item.getTimes())
                .setText(R.id.mTvTitle, item.getTitle())
                .setText(R.id.mTvBrowse_num, CommonUtils2.formatCount(item.getBrowse_num()) + "阅读");

    }
}
