/*
 * Binds notice articles. Each row shows a center-cropped cover with rounded corners, the publish
 * time, a formatted read count, the title, and a pin marker shown only when the top flag equals
 * "1". Taps on the row layout are reported as child clicks.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.InformationEntity;
import com.talvador.edu.utils.CommonUtils2;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

public class NoticeInformAdapter extends BaseQuickAdapter<InformationEntity.DatalistBean, BaseViewHolder> {
    public NoticeInformAdapter(List<InformationEntity.DatalistBean> data) {
        super(R.layout.item_tab1_v2_official_notice_inform, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, InformationEntity.DatalistBean item) {
        ImageView mIvCover = holder.getView(R.id.mIvCover);
        // The corner radius is 5 dp converted to pixels, so the rounding looks the same on every
        // screen density. The default list icon covers both loading and a failed load.
        ImageLoader.with(getContext())
                .load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5.0F)))
                .error(R.mipmap.icon_default_list)
                .placeholder(R.mipmap.icon_default_list)
                .into(mIvCover);
        holder.setText(R.id.mTvCreate_time, item.getTimes())
                .setText(R.id.mTvBrowse_num, CommonUtils2.formatCount(item.getBrowse_num()) + "阅读");
        ImageView iv_top = holder.getView(R.id.iv_top);
        TextView mTvTitle = (TextView) holder.getView(R.id.mTvTitle);
        mTvTitle.setText(item.getTitle());
        if (TextUtils.equals(item.getIs_top(), "1")) {
            iv_top.setVisibility(View.VISIBLE);
        } else {
            // The marker is hidden explicitly because rows are recycled; otherwise a pinned
            // article's marker could remain on an unpinned one.
            iv_top.setVisibility(View.GONE);
        }
    }
}
