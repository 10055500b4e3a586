/*
 * Lists schools with an optional top-ten ranking badge, a logo, name and address, and a horizontal
 * row of category chips. Row taps on ll_layout are reported as child clicks. A tap on any chip's
 * mTvText opens SchoolDetailsActivity for the row's school, unless ClickUtils.isFastClick reports
 * a rapid repeat.
 */
package com.talvador.edu.main.tab3.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2SchoolEntity;
import com.talvador.edu.main.tab3.school.details.SchoolDetailsActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import org.jetbrains.annotations.NotNull;

public class V2SchoolAdapter extends BaseQuickAdapter<V2SchoolEntity, BaseViewHolder> {
    public V2SchoolAdapter(List<V2SchoolEntity> data) {
        super(R.layout.item_tab3_v2_school, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, V2SchoolEntity item) {

        LinearLayout ll_ranking = helper.getView(R.id.ll_ranking);
        // Only ranks 1 through 10 show the ranking block; 0, negative values and 11 or more hide
        // it.
        if ((item.getRanking() > 0) && (item.getRanking() < 11)){
            ll_ranking.setVisibility(View.VISIBLE);

            TextView mTvNum = helper.getView(R.id.mTvNum);

            // Ranks 1 to 3 each get their own background and "NO.n" text. Ranks 4 to 10 share one
            // background and show the bare number, so 7 shows "7".
            if (item.getRanking() == 1) {
                mTvNum.setBackgroundResource(R.drawable.school_list_bg1);
                mTvNum.setText("NO.1");
            } else if (item.getRanking() == 2) {
                mTvNum.setBackgroundResource(R.drawable.school_list_bg2);
                mTvNum.setText("NO.2");
            } else if (item.getRanking() == 3) {
                mTvNum.setBackgroundResource(R.drawable.school_list_bg3);
                mTvNum.setText("NO.3");
            } else {
                mTvNum.setBackgroundResource(R.drawable.school_list_bg4);
                mTvNum.setText(item.getRanking() + "");
            }


            // setGone gets true when the target is zero or below, so "0" hides the block and
            // "12.5" shows "12.5%". This runs only for ranked rows, and the target must be a
            // numeric string because Float.parseFloat throws otherwise.
            helper.setGone(R.id.mLayTarget, !(Float.parseFloat(item.getTarget()) <= 0) ? false : true);
            helper.setText(R.id.mTvTarget, item.getTarget() + "%");
        }else {
            ll_ranking.setVisibility(View.GONE);
        }


        // The placeholder icon shows while the logo loads and also when loading fails.
        ImageLoader.with(getContext()).load(item.getLogo()).placeholder(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into((ImageView) helper.getView(R.id.mIvCover));
        helper.setText(R.id.mTvSchool_name, item.getSchool_name())
                .setText(R.id.mTvAddress, item.getAddress());

        V2SchoolLabelAdapter mAdapter = new V2SchoolLabelAdapter(null);
        RecyclerView rvLabel = helper.getView(R.id.rvLabel);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLabel.setLayoutManager(mLayoutManager);
        rvLabel.setAdapter(mAdapter);

        // Chips are category, education level and school type in that order, each left out when
        // null or empty.
        List<String> datalist = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getCategory_name())) datalist.add(item.getCategory_name());
        if (!TextUtils.isEmpty(item.getEducational_level()))
            datalist.add(item.getEducational_level());
        if (!TextUtils.isEmpty(item.getSchool_type())) datalist.add(item.getSchool_type());

        mAdapter.setList(datalist);


        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, final int position) {
                if (view.getId() == R.id.mTvText) {
                    if (!ClickUtils.isFastClick()) {
                        // The listener captures this row's item, so every chip passes the school's
                        // id rather than anything about the chip, and position is unused.
                        getContext().startActivity(new Intent(getContext(), SchoolDetailsActivity.class).putExtra("id", item.getId()));
                    }
                }
            }
        });
    }
}
