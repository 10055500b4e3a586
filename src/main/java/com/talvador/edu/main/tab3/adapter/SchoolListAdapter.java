/*
 * Lists schools with load-more support. Each convert loads the logo, sets the school name and
 * address, and fills a nested horizontal rvLabel list from the titles in getLabel_list. Every bind
 * creates a new SchoolLabelAdapter and click listener, so a recycled row's labels and target
 * school are replaced. Tapping any label opens SchoolDetailsActivity for the row's school unless
 * ClickUtils.isFastClick returns true; taps on mLayout go to the host's listener.
 */
package com.talvador.edu.main.tab3.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.SchoolTabTargetEntity;
import com.talvador.edu.main.tab3.school.details.SchoolDetailsActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.NonNull;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class SchoolListAdapter extends BaseQuickAdapter<SchoolTabTargetEntity, BaseViewHolder> implements LoadMoreModule {
    public SchoolListAdapter(List<SchoolTabTargetEntity> data) {
        super(R.layout.item_tab3_school, data);
        addChildClickViewIds(R.id.mLayout);
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, SchoolTabTargetEntity item) {

        ImageView mIvCover = helper.getView(R.id.mIvCover);



        ImageLoader.with(getContext()).load(item.getLogo()).error(R.mipmap.icon_default_list).placeholder(R.mipmap.icon_default_list).into(mIvCover);
        helper.setText(R.id.mTvSchool_name, item.getSchool_name()).setText(R.id.mTvAddress, item.getAddress());

        // A horizontal layout manager lines the chips up in a single scrolling row.
        SchoolLabelAdapter labelAdapter = new SchoolLabelAdapter(null);
        RecyclerView recyclerView = helper.getView(R.id.rvLabel);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(labelAdapter);
        List<String> label = new ArrayList<>();
        // Titles keep the order of label_list, and an empty list gives an empty chip row. The list
        // must be non-null, because size() is called on it before any title is read.
        for (int i = 0; i < item.getLabel_list().size(); i++) {
            label.add(item.getLabel_list().get(i).getTitle());
        }

        labelAdapter.setList(label);
        labelAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                           @Override
                           public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                               if (view.getId() == R.id.mTvText) {
                                   // The chip's position is ignored: every label in the row opens
                                   // the same school, passed as the row item's id under the "id"
                                   // extra.
                                   if (!ClickUtils.isFastClick()) {
                                       getContext().startActivity(new Intent(getContext(), SchoolDetailsActivity.class)
                                               .putExtra("id", item.getId()));
                                   }
                               }
                           }


                       }

        );


    }


}
