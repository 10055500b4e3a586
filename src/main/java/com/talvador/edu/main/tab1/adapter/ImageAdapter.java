/*
 * Supplies banner pages for a list of CategoryEntity items. onCreateHolder builds a bare full-size
 * ImageView for each page and wraps it in ImageHolder. onBindView loads the entity's
 * getCategory_name() value into it through ImageLoader, showing the shop default image while
 * loading or on error.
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

public class ImageAdapter extends BannerAdapter<CategoryEntity, ImageHolder> {

    private Context mContext;

    public ImageAdapter(List<CategoryEntity> mDatas, Context mContext) {
        super(mDatas);
        this.mContext = mContext;
    }

    /**
     * Clears before adding so the new list replaces the current pages rather than extending them;
     * notifyDataSetChanged then rebinds them.
     */
    public void updateData(List<CategoryEntity> mData) {
        this.mDatas.clear();
        this.mDatas.addAll(mData);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {

        // Creates the view in code instead of inflating it, so ImageHolder can use the root view
        // itself as the ImageView.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, CategoryEntity data, int position, int size) {
        ImageLoader.with(mContext)
                .load(data.getCategory_name())
                .error(R.mipmap.icon_default_details_shop)
                .placeholder(R.mipmap.icon_default_details_shop)
                .into(holder.imageView);
    }

}
