package com.talvador.edu.main.tab3.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.e0_2;
import com.bumptech.glide.load.resource.bitmap.l_2;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.e_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

import j8.d_2;

/**
 * The item string is never read in convert, so every row binds the same image request.
 */
public class InterviewAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements e_2 {
    public InterviewAdapter(List<String> data) {
        super(R.layout.item_tab3_interview, data);
        r(R.id.mLayout);
    }


    @Override
    public void convert(@d_2 BaseViewHolder helper, String item) {

        ImageView mIvCover = helper.getView(R.id.mIvCover);



        // override(300, 300) asks Glide for a 300 by 300 pixel load, whatever the size of
        // mIvCover.
        BaseRequestOptions<?> option = RequestOptions.bitmapTransform(new e0_2(5)).override(300, 300);
        // the transform is applied to the options instance itself
        option.P0(new l_2(), new e0_2(20));

        // The options built above are applied through b, after the resource is given to n.
        ImageLoader.with(getContext()).n(R.mipmap.icon_default_list).b(option).x(R.mipmap.icon_default_list).x0(R.mipmap.icon_default_list).l1(mIvCover);

    }


}
