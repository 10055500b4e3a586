/*
 * Binds home-screen shortcut buttons, each with a title, an icon loaded from pic_url and a read
 * marker. Only mLayout taps are reported. The default list icon shows while the icon loads and
 * when it fails.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.HomeButtonEntity;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

public class HomeButtonAdapter extends BaseQuickAdapter<HomeButtonEntity, BaseViewHolder> {

    public HomeButtonAdapter(List<HomeButtonEntity> data) {
        super(R.layout.item_tab1_home_button, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, HomeButtonEntity item) {
        // setGone hides the view when its argument is true. is_read "1" shows mIvRead, while "0",
        // any other value or null hides it, since TextUtils.equals handles null without throwing.
        helper.setGone(R.id.mIvRead, !TextUtils.equals(item.getIs_read(), "1"));
        helper.setText(R.id.mTvName, item.getTitle());
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        ImageLoader.with(getContext())
                .load(item.getPic_url())
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvCover);
    }
}
