/*
 * Binds picture tiles for one feed entry. Each tile is sized from the total picture count given
 * through setPicCount, and the third tile carries a label with that total. CircleListAdapter sets
 * the count before the list and binds at most three pictures.
 */
package com.talvador.edu.main.tab1.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CommunityPicAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Holds the total number of pictures, not the number bound. It defaults to 1, which selects
     * the single large tile size.
     */
    private int picCount = 1;
    public CommunityPicAdapter2(List<String> data) {
        super(R.layout.item_community_pic,data);
        addChildClickViewIds(R.id.mIvPic);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {

        TextView mTvNum = helper.getView(R.id.mTvNum);
        // Only the tile at adapter position 2, the third, gets the 共N张 label; other tiles hide it.
        // On a 1080-pixel-wide screen the label is (1080-190)/3 = 296 pixels wide and 100 tall.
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
        // With one picture the tile is a fixed 600×600 pixels. Otherwise it is a square of (screen
        // width - 200)/3 pixels, for example 293 on a 1080-pixel-wide screen.
        if (picCount == 1){
            layoutParams.width = 600;
            layoutParams.height = 600;
        }else {
            layoutParams.width = (ScreenUtils.getScreenWidth()-200)/3;
            layoutParams.height = layoutParams.width;
        }
        mIvPic.setLayoutParams(layoutParams);
        ImageLoader.with(getContext()).load(item)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5.0F)))
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvPic);
    }

    /**
     * Call this before setList so tiles bound from the new list read the right total.
     */
    public void setPicCount(int count){
        this.picCount = count;
    }
}
