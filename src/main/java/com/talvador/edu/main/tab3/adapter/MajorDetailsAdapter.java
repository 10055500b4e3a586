/*
 * Lists the schools attached to a major, with load-more support. Each convert call loads the
 * school logo and sets the name and address. It then builds a fresh V2SchoolLabelAdapter for the
 * nested horizontal rvLabel list from up to three non-empty fields. Tapping a label opens
 * SchoolDetailsActivity for the row's school, gated by ClickUtils.isFastClick, while taps on
 * mLayout go to the host's own child-click listener.
 */
package com.talvador.edu.main.tab3.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.MajorDetailsEntity;
import com.talvador.edu.main.tab3.school.details.SchoolDetailsActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.NonNull;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class MajorDetailsAdapter extends BaseQuickAdapter<MajorDetailsEntity.SchoolListBean, BaseViewHolder> implements LoadMoreModule {
    public MajorDetailsAdapter(List<MajorDetailsEntity.SchoolListBean> data) {
        super(R.layout.item_tab3_major_details, data);
        addChildClickViewIds(R.id.mLayout);
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, MajorDetailsEntity.SchoolListBean item) {

        ImageView mIvCover = helper.getView(R.id.mIvCover);

        ImageLoader.with(getContext()).load(item.getLogo()).error(R.mipmap.icon_default_list).placeholder(R.mipmap.icon_default_list).into(mIvCover);
        helper.setText(R.id.mTvSchool_name, item.getSchool_name()).setText(R.id.mTvAddress, item.getAddress());

        // A new label adapter, layout manager and listener are created on every bind. As a result,
        // a recycled row's nested list always shows the current school's labels and opens the
        // current school's id.
        V2SchoolLabelAdapter labelAdapter = new V2SchoolLabelAdapter(null);
        RecyclerView recyclerView = helper.getView(R.id.rvLabel);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(labelAdapter);
        // Labels follow the fixed order category, educational level, school type. A field that is
        // null or empty is skipped, because TextUtils.isEmpty covers both cases, so a row shows
        // zero to three chips. For example, a category "X" with an empty level and a type "Y"
        // yields two chips.
        List<String> label = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getCategory_name()))
            label.add(item.getCategory_name());
        if (!TextUtils.isEmpty(item.getEducational_level()))
            label.add(item.getEducational_level());
        if (!TextUtils.isEmpty(item.getSchool_type()))
            label.add(item.getSchool_type());
        labelAdapter.setList(label);
        labelAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                   if (view.getId() == R.id.mTvText) {
                       // The activity starts only when ClickUtils.isFastClick returns false. The
                       // tapped chip's position is not used, so every chip in the row opens the
                       // same school, passed as the row item's id under the "id" extra.
                       if (!ClickUtils.isFastClick()) {
                           getContext().startActivity(new Intent(getContext(), SchoolDetailsActivity.class)
                                   .putExtra("id", item.getId()));
                       }
                   }
            }
        });



    }


}
