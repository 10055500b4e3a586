/*
 * Supplies home banner pages from BannerEntity items. Each page is a full-size ImageView created
 * in code and wrapped in ImageHolder. Binding loads the entity's picture URL through ImageLoader,
 * with the banner default image as placeholder and as error fallback.
 */
package com.talvador.edu.main.tab1.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvador.edu.R;
import com.talvador.edu.entity.BannerEntity;
import com.talvador.edu.utils.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageHomeAdapter extends BannerAdapter<BannerEntity, ImageHolder> {

    private Context mContext;

    public ImageHomeAdapter(List<BannerEntity> mDatas, Context mContext) {
        super(mDatas);
        this.mContext = mContext;
    }

    /**
     * Clears first, so the call replaces the current pages; notifyDataSetChanged makes the banner
     * rebind them.
     */
    public void updateData(List<BannerEntity> mData) {
        this.mDatas.clear();
        this.mDatas.addAll(mData);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {

        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );
        // CENTER_CROP keeps the image's aspect ratio, fills the whole page and trims whatever
        // overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerEntity data, int position, int size) {
        ImageLoader.with(mContext)
                .load(data.getPic_url())
                .error(R.mipmap.icon_default_banner)
                .placeholder(R.mipmap.icon_default_banner)
                .into(holder.imageView);
    }
}
