/*
 * Lists MySchoolEntity rows with a name, address, logo and a horizontal strip of tag labels. Each
 * bind builds a new V2SchoolLabelAdapter from up to three item fields. A tap on any label's
 * mTvText opens SchoolDetailsActivity for the row's school. The outer mLayout is registered as a
 * child-click target for the hosting screen.
 */
package com.talvador.edu.main.tab5.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.MySchoolEntity;
import com.talvador.edu.main.tab3.adapter.V2SchoolLabelAdapter;
import com.talvador.edu.main.tab3.school.details.SchoolDetailsActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MySchoolAdapter extends BaseQuickAdapter<MySchoolEntity, BaseViewHolder> {
    public MySchoolAdapter(List<MySchoolEntity> data) {
        super(R.layout.item_tab5_my_school, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final MySchoolEntity item) {
        helper.setText(R.id.mTvSchool_name, item.getSchool_name())
                .setText(R.id.mTvAddress, item.getAddress());

        ImageView imageView = helper.getView(R.id.mIvCover);
        // The default list image is shown while the logo loads and again if loading fails.
        ImageLoader.with(getContext()).load(item.getLogo()).error(R.mipmap.icon_default_list).placeholder(R.mipmap.icon_default_list).into(imageView);

        final BaseQuickAdapter<String, BaseViewHolder> labelAdapter = new V2SchoolLabelAdapter(null);
        RecyclerView recyclerView = helper.getView(R.id.rvLabel);
        LinearLayoutManager labelLayoutManager = new LinearLayoutManager(getContext());
        labelLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(labelLayoutManager);
        recyclerView.setAdapter(labelAdapter);
        // Labels are added in a fixed order, category then educational level then school type, and
        // empty or null fields are skipped, e.g. only a category and a type give two labels.
        List<String> labelList = new ArrayList<>();//标签
        if (!TextUtils.isEmpty(item.getCategory_name())) {
            labelList.add(item.getCategory_name());
        }
        if (!TextUtils.isEmpty(item.getEducational_level())) {
            labelList.add(item.getEducational_level());
        }
        if (!TextUtils.isEmpty(item.getSchool_type())) {
            labelList.add(item.getSchool_type());
        }
        labelAdapter.setList(labelList);
        // The listener captures this row's item, so every label in the strip opens the same
        // school, whatever position was tapped.
        labelAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.mTvText:
                        // The details screen opens only when ClickUtils.isFastClick returns false,
                        // and the school id travels as the "id" extra.
                        if (!ClickUtils.isFastClick()) {
                            getContext().startActivity(new Intent(getContext(), SchoolDetailsActivity.class)
                                    .putExtra("id", item.getSchool_id()));
                        }
                        break;
                }
            }
        });
    }
}
