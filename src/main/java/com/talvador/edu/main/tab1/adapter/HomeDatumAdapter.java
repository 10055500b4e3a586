/*
 * Shows each row's cover from the bundled icon_default_list resource. The request carries options
 * built with rounded corners, a 300×300 override, center crop and 20-pixel corners, plus the same
 * resource as error and placeholder image. No child click ids are registered here.
 */
package com.talvador.edu.main.tab1.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.utils.ImageLoader;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class HomeDatumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeDatumAdapter(List<String> data) {
        super(R.layout.item_tab1_home_datum,data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        ImageView mIvCover = helper.getView(R.id.mIvCover);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(5))
                .override(300, 300);
        options.transform(new CenterCrop(), new RoundedCorners(20));
        ImageLoader.with(getContext()).load(R.mipmap.icon_default_list)
                .apply(options)
                .error(R.mipmap.icon_default_list)
                .placeholder(R.mipmap.icon_default_list)
                .into(mIvCover);
    }
}
