/*
 * A ranked school list with load-more support. convert styles the rank badge from getRanking and
 * shows the target percentage only when it is above zero. It also loads the logo and fills a
 * nested horizontal rvLabel list of label titles through a fresh SchoolLabelAdapter. Label taps
 * open SchoolDetailsActivity for the row's school, gated by ClickUtils.isFastClick, while outer
 * taps on mLayout and rvLabel go to the host's child-click listener.
 */
package com.talvador.edu.main.tab3.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class SchoolTabAdapter extends BaseQuickAdapter<SchoolTabTargetEntity, BaseViewHolder> implements LoadMoreModule {
    public SchoolTabAdapter(List<SchoolTabTargetEntity> data) {
        super(R.layout.item_tab3_school_tab, data);
        // Both the whole row and the label list are passed to addChildClickViewIds.
        addChildClickViewIds(R.id.mLayout,R.id.rvLabel);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SchoolTabTargetEntity item) {

        TextView mTvNum = helper.getView(R.id.mTvNum);

        // Ranks "1" to "3" get their own badge backgrounds and a "NO.n" text. A switch on a String
        // throws NullPointerException when the value is null, so getRanking must be non-null.
        switch (item.getRanking()) {

            case "1":
                mTvNum.setBackgroundResource(R.drawable.school_list_bg1);
                mTvNum.setText("NO.1");
                break;
            case "2":
                mTvNum.setBackgroundResource(R.drawable.school_list_bg2);
                mTvNum.setText("NO.2");
                break;
            case "3":
                mTvNum.setBackgroundResource(R.drawable.school_list_bg3);
                mTvNum.setText("NO.3");
                break;
            // Any other value, such as "12", uses school_list_bg4 and shows the raw string without
            // the NO. prefix.
            default:
                mTvNum.setBackgroundResource(R.drawable.school_list_bg4);
                mTvNum.setText(item.getRanking());
                break;

        }


        // Float.parseFloat turns the target into a number: "0" or "-1" hides mLayTarget, while
        // "0.5" shows it. A null target throws NullPointerException and a non-numeric one
        // NumberFormatException, so the value must parse as a number.
        helper.setGone(R.id.mLayTarget, Float.parseFloat(item.getTarget()) > 0 ? false : true);
        // The text is set even while mLayTarget is hidden, and it uses the raw string, so "85.5"
        // displays as 85.5%.
        helper.setText(R.id.mTvTarget, item.getTarget() + "%")
                .setText(R.id.mTvSchool_name, item.getSchool_name())
                .setText(R.id.mTvAddress, item.getAddress());


        ImageView mIvCover = helper.getView(R.id.mIvCover);


        ImageLoader.with(getContext()).load(item.getLogo()).error(R.mipmap.icon_default_list).placeholder(R.mipmap.icon_default_list).into(mIvCover);


        SchoolLabelAdapter labelAdapter = new SchoolLabelAdapter(null);
        RecyclerView recyclerView = helper.getView(R.id.rvLabel);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(labelAdapter);
        List<String> label = new ArrayList<>();
        // An empty label_list yields no chips. The list must be non-null, because size() is called
        // on it.
        for (int i = 0; i < item.getLabel_list().size(); i++) {
            label.add(item.getLabel_list().get(i).getTitle());
        }

        labelAdapter.setList(label);
        labelAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.mTvText) {
                    // Whichever chip is tapped, the row's school is opened by item id, and only
                    // when isFastClick returns false.
                    if (!ClickUtils.isFastClick()) {
                        getContext().startActivity(new Intent(getContext(), SchoolDetailsActivity.class)
                                .putExtra("id", item.getId()));
                    }
                }
            }
        });



    }


}
