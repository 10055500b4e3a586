/*
 * Binds lesson rows in the video player's playlist: title, duration, free tag, play icon, and lock
 * or study markers. The entity's select flag picks the highlighted play icon, and is_see chooses
 * between the lock icon and the study label. mLayout is registered for child clicks, so row taps
 * reach the adapter's listener.
 */
package com.talvador.edu.main.tab4.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CourseDetailsEntity;

import java.util.List;

public class PlayVideoAdapter extends BaseQuickAdapter<CourseDetailsEntity.CourseDetailListBean, BaseViewHolder> {
    public PlayVideoAdapter(List<CourseDetailsEntity.CourseDetailListBean> data) {
        super(R.layout.item_tab4_play_video, data);
        addChildClickViewIds(R.id.mLayout);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseDetailsEntity.CourseDetailListBean item) {
        // The duration goes into the mTvDiscounts view, prefixed with its label.
        helper.setText(R.id.mTvTitle, item.getTitle())
                .setText(R.id.mTvDiscounts, "时长：" + item.getDuration());

        helper.setGone(R.id.tv_is_free, !TextUtils.equals(item.getIs_free(), "1"));

        ImageView mIvImg = helper.getView(R.id.mIvImg);
        TextView mTvStudy = helper.getView(R.id.mTvStudy);

        // A selected row gets the red play icon and every other row the default one. Both branches
        // set an image, so recycled rows never keep a stale highlight.
        if (item.isSelect()) {
            mIvImg.setImageResource(R.mipmap.icon_play_red);
        } else {
            mIvImg.setImageResource(R.mipmap.icon_course_details_play);
        }

        ImageView mIvLock = helper.getView(R.id.mIvLock);

        // Same mapping as CourseDetailAdapter: "1" hides both markers, "2" shows the lock and "3"
        // shows the study label. Other values leave the recycled views unchanged, and a null value
        // throws in the String switch.
        switch (item.getIs_see()) {
            case "1":
                mIvLock.setVisibility(View.GONE);
                mTvStudy.setVisibility(View.INVISIBLE);
                break;
            case "2":
                mIvLock.setVisibility(View.VISIBLE);
                mTvStudy.setVisibility(View.INVISIBLE);
                break;
            case "3":
                mIvLock.setVisibility(View.GONE);
                mTvStudy.setVisibility(View.VISIBLE);
                break;
        }


    }

}
