/*
 * Shows image URLs as square, center-cropped thumbnails with rounded corners, in one of two sizes
 * chosen by layoutType. Taps on mIvPic are reported as child clicks.
 */
package com.talvador.edu.main.tab1.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

public class CommunityPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Value 1, the default, fixes each picture at 600 by 600 pixels. Any other value sizes it to a
     * third of the screen width minus 60dp.
     */
    private int layoutType = 1;

    public CommunityPicAdapter(List<String> data) {
        super(R.layout.item_community_pic, data);
        addChildClickViewIds(R.id.mIvPic);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, String item) {
        ImageView mIvPic = helper.getView(R.id.mIvPic);
        ViewGroup.LayoutParams params = mIvPic.getLayoutParams();
        if (layoutType == 1) {
            params.width = 600;
            params.height = 600;
        } else {
            // For example, on a 1080px-wide screen where 60dp is 180px, (1080 - 180) / 3 gives a
            // 300px square.
            params.height = params.width = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(60.0F)) / 3;
        }
        mIvPic.setLayoutParams(params);

        ImageLoader.with(getContext())
                .load(item)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(ScreenUtils.dpToPx(5.0F)))
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mIvPic);
    }

    /**
     * The new type only applies to rows bound afterwards, so call this before setting data or
     * refresh the list after calling it.
     */
    public void setLayoutType(int type) {
        layoutType = type;
    }
}
