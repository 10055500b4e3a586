/*
 * Binds official notice items: a centre-cropped cover with 5dp rounded corners, a title, a time, a
 * view count and a pin badge. Taps on mLayout go to the owner's child-click listener.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.InformationEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;
import com.talvador.edu.utils.CommonUtils2;

import java.util.List;

public class V2OfficialNoticeInformAdapter extends BaseQuickAdapter<InformationEntity.DatalistBean, BaseViewHolder> {


    public V2OfficialNoticeInformAdapter(@Nullable List<InformationEntity.DatalistBean> data) {
        super(R.layout.item_tab1_v2_official_notice_inform, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InformationEntity.DatalistBean item) {
        ImageView imageView = helper.getView(R.id.mIvCover);
        // The default list icon serves as both the image while loading and the fallback when the
        // cover URL fails to load.
        ImageLoader.with(getContext())
                .load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5)))
                .error(R.mipmap.icon_default_list)
                .placeholder(R.mipmap.icon_default_list)
                .into(imageView);
        // The view count goes through CommonUtils2.formatCount before the read suffix is appended.
        helper.setText(R.id.mTvCreate_time, item.getTimes())
                .setText(R.id.mTvBrowse_num, CommonUtils2.formatCount(item.getBrowse_num()) + "阅读");

        ImageView ivTop = helper.getView(R.id.iv_top);
        TextView tvTitle = helper.getView(R.id.mTvTitle);

        tvTitle.setText(item.getTitle());
        // The pin badge shows only when is_top is exactly "1". Both branches set its visibility,
        // because a recycled row may still carry the previous item's badge.
        if (TextUtils.equals(item.getIs_top(), "1")) {
            ivTop.setVisibility(View.VISIBLE);
        } else {
            ivTop.setVisibility(View.GONE);
        }

    }
}
