/*
 * Shows a post's image URLs as rounded, center-cropped thumbnails and reports taps on each picture
 * as child clicks. Cell size depends on pic_num: one picture gets a fixed 600 by 600 pixel cell,
 * and any other count gets square cells sized to fit three across the screen. pic_num is read only
 * in convert, so setPicNum must be called before binding or be followed by a refresh.
 */
package com.talvador.edu.main.tab1.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

public class CommunityDetailsPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Defaults to 1, so the large single-picture layout is used until setPicNum says otherwise.
     */
    private int pic_num = 1;

    public CommunityDetailsPicAdapter(List<String> data) {
        super(R.layout.item_community_pic, data);
        addChildClickViewIds(R.id.mIvPic);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView mIvPic = helper.getView(R.id.mIvPic);

        ViewGroup.LayoutParams params = mIvPic.getLayoutParams();
        if (pic_num == 1) {
            params.width = 600;
            params.height = 600;
        } else {
            // If the screen is 1080 px and dpToPx(60) returns 180, each cell is (1080 - 180) / 3 =
            // 300 px; integer division drops any remainder.
            params.width = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(60)) / 3;
            params.height = params.width;
        }
        mIvPic.setLayoutParams(params);

        ImageLoader.with(getContext())
                .load(item)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5)))
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvPic);

    }

    public void setPicNum(int pic_num) {
        this.pic_num = pic_num;
    }
}
