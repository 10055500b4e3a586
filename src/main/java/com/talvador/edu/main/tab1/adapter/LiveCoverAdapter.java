package com.talvador.edu.main.tab1.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.e0_2;
import com.bumptech.glide.load.resource.bitmap.l_2;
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
    // Square cover: half the screen width minus 45. A screen width of 1080 gives 540 - 45 = 495.
    layoutParams.width = ScreenUtils.getScreenWidth()/2 - 45;
    // Height copies the width so the cover stays square.
    layoutParams.height = layoutParams.width;
    mIvCover.setLayoutParams(layoutParams);
    // Every row loads the same default list image.
    ImageLoader.with(R())
        .load(R.mipmap.icon_default_list)
        .P0(new l_2(),new e0_2(ScreenUtils.dpToPx(10.0F)))
        .x0(R.mipmap.icon_default_list)
        .x(R.mipmap.icon_default_list)
        .into(mIvCover);
  }
}
