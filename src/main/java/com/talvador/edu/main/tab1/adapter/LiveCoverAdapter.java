/*
 * Fills a grid of square cover images, each about half the screen wide with 10dp rounded corners.
 * The image loaded is a fixed drawable resource.
 */
package com.talvador.edu.main.tab1.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

import androidx.annotation.NonNull;

public class LiveCoverAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

  public LiveCoverAdapter(List<String> data) {
    super(R.layout.item_tab1_home_live,data);
  }

  @Override
  public void convert(@NonNull BaseViewHolder helper, String item) {
    ImageView mIvCover = helper.getView(R.id.mIvCover);
    ViewGroup.LayoutParams layoutParams = mIvCover.getLayoutParams();
    // Width is half the screen minus 45 px. On a 1080 px screen that is 540 - 45 = 495 px.
    layoutParams.width = ScreenUtils.getScreenWidth()/2 - 45;
    // Height equals width, which makes each cover square.
    layoutParams.height = layoutParams.width;
    mIvCover.setLayoutParams(layoutParams);
    // A drawable resource id is passed to load, so the same local image is cropped and rounded for
    // every row.
    ImageLoader.with(getContext())
        .load(R.mipmap.icon_default_list)
        .transform(new CenterCrop(),new RoundedCorners(ScreenUtils.dpToPx(10.0F)))
        .placeholder(R.mipmap.icon_default_list)
        .error(R.mipmap.icon_default_list)
        .into(mIvCover);
  }
}
