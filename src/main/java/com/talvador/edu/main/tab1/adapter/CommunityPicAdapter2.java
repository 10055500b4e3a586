package com.talvador.edu.main.tab1.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.e0_2;
import com.bumptech.glide.load.resource.bitmap.l_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;
import j8.d_2;

import java.util.List;

/**
 * Grid cell for feed pictures. Sizes are raw pixel values, not dp.
 */
public class CommunityPicAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Must be set before the data is bound, because the first bind reads it.
     */
    private int picCount = 1;
    public CommunityPicAdapter2(List<String> data) {
        super(R.layout.item_community_pic,data);
        r(R.id.mIvPic);
    }

    @Override
    public void convert(@d_2 BaseViewHolder helper, String item) {

        TextView mTvNum = helper.getView(R.id.mTvNum);
        // Only the third cell (position 2) overlays the total, e.g. "共7张" when seven pictures
        // exist but three are shown.
        if (helper.getAdapterPosition() == 2){
            mTvNum.setText("共"+picCount+"张");
            mTvNum.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mTvNum.getLayoutParams();
            layoutParams.width = (ScreenUtils.getScreenWidth()-190)/3;
            layoutParams.height = 100;
            mTvNum.setLayoutParams(layoutParams);
        }else {
            mTvNum.setVisibility(View.GONE);
        }
        ImageView mIvPic = helper.getView(R.id.mIvPic);
        ViewGroup.LayoutParams layoutParams = mIvPic.getLayoutParams();
        // A lone picture is a fixed 600x600 px. Otherwise cells are square, e.g. on a 1080 px
        // screen (1080-200)/3 = 293 px.
        if (picCount == 1){
            layoutParams.width = 600;
            layoutParams.height = 600;
        }else {
            layoutParams.width = (ScreenUtils.getScreenWidth()-200)/3;
            layoutParams.height = layoutParams.width;
        }
        mIvPic.setLayoutParams(layoutParams);
        ImageLoader.with(getContext()).a(item)
                .P0(new l_2(), new e0_2(ScreenUtils.dpToPx(5.0F)))
                .x0(R.mipmap.icon_default_list)
                .x(R.mipmap.icon_default_list)
                .l1(mIvPic);
    }

    public void setPicCount(int count){
        this.picCount = count;
    }
}
