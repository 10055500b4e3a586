/*
 * Binds home-page entry buttons with a title, an icon loaded from pic_url and a badge. The default
 * list icon is used as both placeholder and error image. Taps on mLayout go to the owner's
 * child-click listener.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.HomeButtonEntity;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

public class V2HomeButtonAdapter extends BaseQuickAdapter<HomeButtonEntity, BaseViewHolder> {
    public V2HomeButtonAdapter(@Nullable List<HomeButtonEntity> data) {
        super(R.layout.item_tab1_home_button_v2, data);
        addChildClickViewIds(R.id.mLayout);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeButtonEntity item) {
        // setGone hides the badge unless is_read is exactly "1"; a null value or any other string
        // hides it.
        helper.setGone(R.id.mIvRead, !TextUtils.equals(item.getIs_read(), "1"));
        helper.setText(R.id.mTvName, item.getTitle());
        ImageView imageView = helper.getView(R.id.mIvCover);
        ImageLoader.with(getContext())
                .load(item.getPic_url())
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(imageView);

    }
}
