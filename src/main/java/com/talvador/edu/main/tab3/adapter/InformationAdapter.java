/*
 * Renders SchoolInformationEntity items into item_tab1_information rows. Each row gets a rounded,
 * center-cropped cover image from the picture URL, then the time string, the title and a read
 * count. mLayout is registered for child clicks, so row taps are handled by the host screen's
 * listener.
 */
package com.talvador.edu.main.tab3.adapter;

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

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class InformationAdapter extends BaseQuickAdapter<SchoolInformationEntity, BaseViewHolder> {
    public InformationAdapter(List<SchoolInformationEntity> data) {
        super(R.layout.item_tab1_information, data);
        // Registering mLayout makes the adapter deliver taps on that container, with the row
        // position, to the item-child click listener.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SchoolInformationEntity item) {

        ImageView mIvCover = helper.getView(R.id.mIvCover);



        // The 5 passes through ScreenUtils.dpToPx before reaching RoundedCorners, so the value scales with
        // density.
        ImageLoader.with(getContext()).load(item.getPic_url()).transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5.0F))).error(R.mipmap.icon_default_list).placeholder(R.mipmap.icon_default_list).into(mIvCover);
        // getTimes is shown as is. The browse number goes through CommonUtils2.formatCount, and
        // its output is joined with the literal 阅读 suffix.
        helper.setText(R.id.mTvCreate_time, item.getTimes())
                .setText(R.id.mTvTitle, item.getTitle())
                .setText(R.id.mTvBrowse_num, CommonUtils2.formatCount(item.getBrowse_num()) + "阅读");

    }


}
