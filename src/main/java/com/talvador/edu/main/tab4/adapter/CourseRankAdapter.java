/*
 * Binds ranked course rows: cover image, title, price and learner count, plus a rank badge. The
 * badge's background and text depend on the row's adapter position. mLayout is registered for
 * child clicks, so taps on a row reach the adapter's listener.
 */
package com.talvador.edu.main.tab4.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CourseEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

public class CourseRankAdapter extends BaseQuickAdapter<CourseEntity, BaseViewHolder> {
    public CourseRankAdapter(List<CourseEntity> data) {
        super(R.layout.item_tab4_course, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseEntity item) {
        ImageView imageView = helper.getView(R.id.mIvCover);

        ImageLoader.with(getContext())
                .load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5.0F)))
                .placeholder(R.mipmap.icon_default_list_two)
                .error(R.mipmap.icon_default_list_two)
                .into(imageView);
        helper
                .setText(R.id.mTvTitle, item.getTitle())
                .setText(R.id.mTvPrice, "¥" + item.getPrice())
                .setText(R.id.mTvStudy_num, item.getStudy_num() + "人已学");

        TextView mTvNum = helper.getView(R.id.mTvNum);

        // The adapter position counts any header rows. With one header, the first item is position
        // 1 and gets the first badge with "NO.1". Positions 2 and 3 get their own backgrounds, and
        // position 4 onward shows the bare number on the fourth background. Without a header, the
        // first item falls to default and shows "0".
        switch (helper.getAdapterPosition()) {
            case 1:
                mTvNum.setBackgroundResource(R.drawable.school_list_bg1);
                mTvNum.setText("NO.1");
                break;
            case 2:
                mTvNum.setBackgroundResource(R.drawable.school_list_bg2);
                mTvNum.setText("NO.2");
                break;
            case 3:
                mTvNum.setBackgroundResource(R.drawable.school_list_bg3);
                mTvNum.setText("NO.3");
                break;
            default:
                mTvNum.setBackgroundResource(R.drawable.school_list_bg4);
                // Appending "" turns the int into text. Passing a bare int to setText would be
                // read as a string resource id.
                mTvNum.setText(helper.getAdapterPosition() + "");
                break;
        }


    }


}
