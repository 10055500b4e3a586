/*
 * Drives banner slides from a list of CategoryEntity the same way the banner adapter does. Each
 * slide is a full-size, center-cropped ImageView built in code. onBindView hands the entity's
 * value to ImageLoader, with the shop default image as placeholder and error image. updateData
 * replaces the list contents and redraws.
 */
package com.talvador.edu.main.tab1.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.utils.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

//自定义BannerAdapter数据适配器
public class CategoryBannerAdapter extends BannerAdapter<CategoryEntity, BannerImageHolder> {

    /**
     * Context used only by onBindView for image loading.
     */
    private Context context;

    public CategoryBannerAdapter(List<CategoryEntity> mDatas,Context context) {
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
    public void onBindView(BannerImageHolder holder, CategoryEntity data, int position, int size) {
        // The shop default image shows while loading and whenever the load fails.
        ImageLoader.with(context)
                .load(data.getCategory_name())
                .error(R.mipmap.icon_default_details_shop)
                .placeholder(R.mipmap.icon_default_details_shop)
                .into(holder.image);
    }


    /**
     * Refills the list in place. A null argument makes addAll throw, and passing the adapter's own
     * list empties it because clear runs first.
     */
    public void updateData(List<CategoryEntity> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }
}
