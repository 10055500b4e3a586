/*
 * Binds CourseDetailListBean lessons to item_tab4_course_details rows. Each row shows the title
 * and a duration prefixed with "时长：". It also shows a free tag, plus a lock icon or a study label
 * chosen by the is_see value. Taps on mLayout are reported as child clicks.
 */
package com.talvador.edu.main.tab4.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CourseDetailsEntity;

import java.util.List;

public class CourseDetailsAdapter extends BaseQuickAdapter<CourseDetailsEntity.CourseDetailListBean, BaseViewHolder> {


    public CourseDetailsAdapter(List<CourseDetailsEntity.CourseDetailListBean> data) {
        super(R.layout.item_tab4_course_details, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseDetailsEntity.CourseDetailListBean bean) {
        holder.setText(R.id.mTvTitle,bean.getTitle())
                .setText(R.id.mTvDuration,"时长："+bean.getDuration());

        // The tag shows only when is_free is exactly "1". TextUtils.equals treats null as unequal,
        // so a null is_free also hides it.
        holder.setGone(R.id.tv_is_free,!TextUtils.equals(bean.getIs_free(), "1"));

        ImageView mIvLock = holder.getView(R.id.mIvLock);
        TextView mTvStudy = holder.getView(R.id.mTvStudy);

        // A switch on a String dereferences it, so a null is_see throws NullPointerException. Any
        // value other than "1", "2" or "3" leaves both views as the recycled row last set them.
        switch (bean.getIs_see()) {
            case "1":
                mIvLock.setVisibility(View.GONE);
                // INVISIBLE keeps the study label's space in the layout, while the lock uses GONE
                // and gives up its space.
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
