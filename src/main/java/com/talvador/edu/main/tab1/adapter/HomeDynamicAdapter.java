/*
 * Binds school news rows: a cover image center-cropped with 5dp rounded corners, the title, the
 * time text, and the browse count. The count is formatted by CommonUtils2.formatCount with 阅读
 * appended. Taps on mLayout reach the host's item-child click listener.
 */
package com.talvador.edu.main.tab1.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.SchoolInformationEntity;
import com.talvador.edu.utils.CommonUtils2;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class HomeDynamicAdapter extends BaseQuickAdapter<SchoolInformationEntity, BaseViewHolder> {

    public HomeDynamicAdapter(List<SchoolInformationEntity> data) {
        super(R.layout.item_tab1_home_dynamic,data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SchoolInformationEntity item) {
        // The default list image serves as both placeholder and error image, so a missing or
        // failed pic_url still fills the cover slot.
        ImageLoader.with(getContext()).load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5.0F)))
                .placeholder(R.mipmap.icon_default_list_two)
                .error(R.mipmap.icon_default_list_two)
                .into((ImageView) helper.getView(R.id.mIvCover));

        helper.setText(R.id.mTvTitle, item.getTitle())
                .setText(R.id.mTvCreate_time,item.getTimes()).setText(R.id.mTvBrowse_num, CommonUtils2.formatCount(item.getBrowse_num())+"阅读");
    }

}
