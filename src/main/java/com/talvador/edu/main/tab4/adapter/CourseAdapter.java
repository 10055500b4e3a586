/*
 * Binds CourseEntity items to item_tab4_course rows. Each row shows a rounded cover image, the
 * title, a price prefixed with "¥", a study count, and a rank badge whose look depends on the
 * row's adapter position.
 */
package com.talvador.edu.main.tab4.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CourseEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseEntity, BaseViewHolder> {


    public CourseAdapter(List<CourseEntity> data) {
        super(R.layout.item_tab4_course, data);
        // Taps on mLayout are registered as child clicks, so the host's child-click listener
        // receives them rather than the item-click listener.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseEntity bean) {
        ImageView imageView = holder.getView(R.id.mIvCover);
        // The image is center-cropped first and then rounded to a 5dp radius. The same default
        // drawable is used while loading and on failure.
        ImageLoader.with(getContext())
                .load(bean.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5)))
                .error(R.mipmap.icon_default_list_two)
                .placeholder(R.mipmap.icon_default_list_two)
                .into(imageView);

        holder.setText(R.id.mTvTitle,bean.getTitle())
                .setText(R.id.mTvPrice,"¥"+bean.getPrice())
                .setText(R.id.mTvStudy_num,bean.getStudy_num()+"人已学");

        TextView mTvNum =  holder.getView(R.id.mTvNum);
        // The badge is chosen from the adapter position, not from any field of the bean. Positions
        // 1, 2 and 3 get "NO.1" to "NO.3" with their own backgrounds. Every other position,
        // including 0, falls to the default branch.
        switch (holder.getAdapterPosition()) {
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
                // In the default branch the badge shows the bare position number, so position 7
                // shows "7" on the school_list_bg4 background.
                mTvNum.setText(holder.getAdapterPosition()+"");
                break;

        }
    }
}
