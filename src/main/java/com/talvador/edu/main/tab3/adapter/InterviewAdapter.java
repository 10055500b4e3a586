/*
 * Fills item_tab3_interview rows for a list of strings and supports load-more through
 * LoadMoreModule. convert builds a Glide options object with a 300 by 300 override plus corner and
 * center-crop transforms. It then loads the bundled icon_default_list image into mIvCover through
 * ImageLoader, using that same image for error and placeholder. mLayout is the registered
 * child-click view.
 */
package com.talvador.edu.main.tab3.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class InterviewAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
    public InterviewAdapter(List<String> data) {
        super(R.layout.item_tab3_interview, data);
        addChildClickViewIds(R.id.mLayout);
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {

        ImageView mIvCover = helper.getView(R.id.mIvCover);



        // The override fixes the decoded size at 300 by 300 pixels. The corner radius is passed in
        // raw pixels, because no dpToPx conversion is applied here.
        BaseRequestOptions<?> option = RequestOptions.bitmapTransform(new RoundedCorners(5)).override(300, 300);
        // the transform is applied to the options instance itself
        option.transform(new CenterCrop(), new RoundedCorners(20));

        // The options built above are applied through apply, after the resource is given to load.
        ImageLoader.with(getContext()).load(R.mipmap.icon_default_list).apply(option).error(R.mipmap.icon_default_list).placeholder(R.mipmap.icon_default_list).into(mIvCover);

    }


}
