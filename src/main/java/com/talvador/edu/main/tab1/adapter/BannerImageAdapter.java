/*
 * Feeds banner slides from a list of BannerEntity. onCreateHolder builds each slide in code, with
 * no layout file, as a full-size, center-cropped ImageView. onBindView loads the entity's picture
 * URL into that view. updateData replaces the list contents and redraws every slide.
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

//自定义BannerAdapter数据适配器
public class BannerImageAdapter extends BannerAdapter<BannerEntity, BannerImageHolder> {

    /**
     * Context that onBindView passes to ImageLoader; it is kept for as long as the adapter lives.
     */
    private Context context;

    public BannerImageAdapter(List<BannerEntity> mDatas,Context context) {
        super(mDatas);
        this.context = context;
    }

    //创建ViewHolder，可以用布局方式(inflate)或者new方式创建View
    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerEntity data, int position, int size) {
        // The default banner image is both the placeholder and the error image, so a slide shows
        // it until the picture arrives or in place of a picture that fails to load.
        ImageLoader.with(context)
                .load(data.getPic_url())
                .error(R.mipmap.icon_default_banner)
                .placeholder(R.mipmap.icon_default_banner)
                .into(holder.image);
    }


    /**
     * Clears and refills the list the base adapter already holds instead of swapping the
     * reference. data must not be null, since addAll(null) throws. Passing that same list leaves
     * it empty, because clear runs before addAll.
     */
    public void updateData(List<BannerEntity> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }
}
