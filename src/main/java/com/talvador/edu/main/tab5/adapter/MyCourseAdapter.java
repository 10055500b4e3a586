/*
 * Shows each MyCourseEntity order with its purchase time, count, paid amount and coupon amount,
 * plus a nested list of its courses. convert gives every row a new MyCourseSubAdapter filled from
 * getDetail_list. It handles taps on a course's mLayout itself by opening CourseDetailsActivity
 * with that course's id. The outer mLayout is registered as a child-click target for the hosting
 * screen.
 */
package com.talvador.edu.main.tab5.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.MyCourseEntity;
import com.talvador.edu.main.tab4.details.CourseDetailsActivity;
import com.talvador.edu.utils.ClickUtils;

import java.util.List;

public class MyCourseAdapter extends BaseQuickAdapter<MyCourseEntity, BaseViewHolder> {
    public MyCourseAdapter(List<MyCourseEntity> data) {
        super(R.layout.item_tab5_my_course, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final MyCourseEntity item) {
        helper.setText(R.id.mTvCreate_time, "购买时间：" + item.getCreate_time_text())
                .setText(R.id.mTvNum, item.getNum())
                .setText(R.id.mTvPay_price, item.getPay_price())
                .setText(R.id.mTvCoupon_price, item.getCoupon_price());

        // A fresh inner adapter and layout manager are made on every bind, so a recycled row never
        // keeps the previous order's courses.
        final BaseQuickAdapter<MyCourseEntity.DetailListBean, BaseViewHolder> courseAdapter = new MyCourseSubAdapter(null);
        RecyclerView recyclerView = helper.getView(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(courseAdapter);
        courseAdapter.setList(item.getDetail_list());
        courseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Data is read from the inner adapter passed in, so position indexes the tapped
                // order's own course list.
                List<MyCourseEntity.DetailListBean> datas = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // The detail screen opens only when ClickUtils.isFastClick returns false,
                        // and the course id travels as the "id" extra.
                        if (!ClickUtils.isFastClick()) {
                            getContext().startActivity(new Intent(getContext(), CourseDetailsActivity.class).putExtra("id", datas.get(position).getCourse_id()));
                        }
                        break;
                }
            }
        });
    }
}
