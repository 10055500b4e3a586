package com.talvador.edu.main.tab1.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.e0_2;
import com.bumptech.glide.load.resource.bitmap.l_2;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.utils.ImageLoader;
import j8.d_2;

import java.util.List;

/**
 * Datum cell. Each row loads the bundled default-list resource through the image loader.
 */
public class HomeDatumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeDatumAdapter(List<String> data) {
        super(R.layout.item_tab1_home_datum,data);
    }

    @Override
    public void convert(@d_2 BaseViewHolder helper, String item) {
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        // override asks Glide to decode at 300x300 pixels, whatever the size of the target view.
        RequestOptions options = RequestOptions.bitmapTransform(new e0_2(5))
                .override(300, 300);
        options.P0(new l_2(), new e0_2(20));
        ImageLoader.with(getContext()).n(R.mipmap.icon_default_list)
                .b(options)
                .x(R.mipmap.icon_default_list)
                .x0(R.mipmap.icon_default_list)
                .l1(mIvCover);
    }
}
