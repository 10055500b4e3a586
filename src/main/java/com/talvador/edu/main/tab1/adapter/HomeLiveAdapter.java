/*
 * Lays out home live items as square cover tiles, two per screen width. Each cover gets the same
 * bundled default image through the project ImageLoader, center cropped with rounded corners. The
 * String item is never read when binding.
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

public class HomeLiveAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeLiveAdapter(List<String> data) {
        super(R.layout.item_tab1_home_live, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

        ImageView mIvCover = holder.getView(R.id.mIvCover);

        ViewGroup.LayoutParams params = mIvCover.getLayoutParams();

        // Takes half the screen width minus 45, using integer division: a screen 1080 wide gives
        // 540 - 45 = 495.
        params.width = ScreenUtils.getScreenWidth() / 2 - 45;
        // Copies the width into the height so the cover stays square.
        params.height = params.width;
        mIvCover.setLayoutParams(params);

        ImageLoader.with(getContext())
                .load(R.mipmap.icon_default_list)
                .transform(
                        new CenterCrop(),
                        new RoundedCorners(ScreenUtils.dpToPx(10.0F))
                )
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);
    }
}
