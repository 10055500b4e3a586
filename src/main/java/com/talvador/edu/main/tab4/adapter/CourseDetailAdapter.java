/*
 * Binds one row per course lesson, showing its title, its duration and a free tag. The row's
 * is_see value chooses between a lock icon and a study label. mLayout is registered for child
 * clicks, so the whole row reports taps through the adapter.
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

public class CourseDetailAdapter extends BaseQuickAdapter<CourseDetailsEntity.CourseDetailListBean, BaseViewHolder> {
    public CourseDetailAdapter(List<CourseDetailsEntity.CourseDetailListBean> data) {
        super(R.layout.item_tab4_course_details, data);
        addChildClickViewIds(R.id.mLayout);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseDetailsEntity.CourseDetailListBean item) {
        helper.setText(R.id.mTvTitle, item.getTitle())
                .setText(R.id.mTvDuration, "时长：" + item.getDuration());

        // The free tag shows only when is_free equals "1"; null or any other value hides it.
        helper.setGone(R.id.tv_is_free, !TextUtils.equals(item.getIs_free(), "1"));

        ImageView mIvLock = helper.getView(R.id.mIvLock);
        TextView mTvStudy = helper.getView(R.id.mTvStudy);

        // For "1", neither marker shows; for "2", the lock shows; for "3", the study label shows.
        // mTvStudy uses INVISIBLE so its space stays reserved. Any other value changes nothing, so
        // a recycled row keeps its previous state. getIs_see must not be null, because a switch on
        // a null String throws.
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
