/*
 * Binds each school entry to a list row with its logo, name and address, plus a horizontal strip
 * of label titles, and supports load-more from the adapter library. Each bind builds a fresh
 * nested label adapter. A click on a label text opens SchoolDetailsActivity for the school in that
 * row, guarded by ClickUtils against repeated taps.
 */
package com.talvador.edu.main.tab3.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.SchoolTabTargetEntity;
import com.talvador.edu.main.tab3.school.details.SchoolDetailsActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 院校列表
 */
public class SchoolAdapter extends BaseQuickAdapter<SchoolTabTargetEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * Rows use item_tab3_school. Clicks on mLayout go to whatever child-click listener the owner
     * registers; this class does not handle them.
     */
    public SchoolAdapter(List<SchoolTabTargetEntity> data) {

        super(R.layout.item_tab3_school, data);

        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, SchoolTabTargetEntity item) {

        ImageView mIvCover = holder.getView(R.id.mIvCover);

        // The default list icon shows while the logo loads and also replaces it if loading fails.
        ImageLoader.with(getContext()).load(item.getLogo())
                .error(R.mipmap.icon_default_list)
                .placeholder(R.mipmap.icon_default_list)
                .into(mIvCover);

        holder.setText(R.id.mTvSchool_name, item.getSchool_name()).setText(R.id.mTvAddress, item.getAddress());


        //标签
        SchoolLabelAdapter schoolLabelAdapter = new SchoolLabelAdapter(null);

        RecyclerView rvLabel = holder.getView(R.id.rvLabel);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rvLabel.setLayoutManager(layoutManager);

        rvLabel.setAdapter(schoolLabelAdapter);

        List<String> list = new ArrayList<>();

        // Copies only each label's title, in order. An empty label list leaves the strip empty.
        for (int i = 0; i < item.getLabel_list().size(); i++) {

            list.add(item.getLabel_list().get(i).getTitle());

        }


        schoolLabelAdapter.setList(list);

        schoolLabelAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.mTvText:
                        // Skips the launch when isFastClick() returns true.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }

                        // The id comes from the row item the listener captured, not from the
                        // clicked label's position, so every label in a row opens the same school.
                        getContext().startActivity(new Intent(getContext(), SchoolDetailsActivity.class)
                                .putExtra("id", item.getId()));
                        break;
                }
            }
        });


    }
}
