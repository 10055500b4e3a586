/*
 * Binds home news tiles: a read marker and a cover sized from the screen width. The cover is
 * loaded from pic_url, with a default image while loading and on failure. Taps on the cover reach
 * the item-child click listener.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.HomeInformationEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class HomeInformationAdapter extends BaseQuickAdapter<HomeInformationEntity, BaseViewHolder> {

    public HomeInformationAdapter(List<HomeInformationEntity> data) {
        super(R.layout.item_tab1_home_new_information,data);
        addChildClickViewIds(R.id.mIvCover);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HomeInformationEntity item) {
        // The marker shows only when is_read equals "1"; null or any other value hides it.
        helper.setGone(R.id.mIvRead, !TextUtils.equals(item.getIs_read(),"1"));

        ImageView mIvCover = helper.getView(R.id.mIvCover);
        ViewGroup.LayoutParams layoutParams = mIvCover.getLayoutParams();
        // Four tiles share the width left after 90 pixels are taken off, and height keeps a 41:50
        // ratio. On a 1080-pixel-wide screen the width is 990/4 = 247 and the height 247*50/41 =
        // 301. Multiplying before dividing keeps integer rounding loss small.
        layoutParams.width = (ScreenUtils.getScreenWidth()-90)/4;
        layoutParams.height = layoutParams.width * 50 / 41;
        mIvCover.setLayoutParams(layoutParams);

        ImageLoader.with(getContext()).load(item.getPic_url())
                .placeholder(R.mipmap.icon_default_home_information)
                .error(R.mipmap.icon_default_home_information)
                .into(mIvCover);
    }
}
