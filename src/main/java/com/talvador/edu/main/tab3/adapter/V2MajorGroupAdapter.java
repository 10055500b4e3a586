/*
 * Shows each major group with its count and an expand arrow, and builds a nested
 * V2MajorItemAdapter with the current typeCode when the group is expanded. Taps on ll_show are
 * reported as child clicks of this adapter. Taps on a nested row's ll_layout open
 * MajorDetailsActivity for that major.
 */
package com.talvador.edu.main.tab3.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2MajorEntity;
import com.talvador.edu.main.tab3.searchMajor.details.MajorDetailsActivity;

import java.util.List;
import androidx.annotation.NonNull;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import org.jetbrains.annotations.NotNull;

public class V2MajorGroupAdapter extends BaseQuickAdapter<V2MajorEntity, BaseViewHolder> {
    /**
     * Handed to each nested adapter when an expanded row binds, so rows must be rebound after
     * setTypeCode to pick up the new value.
     */
    private String typeCode = "";

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public V2MajorGroupAdapter(List<V2MajorEntity> data) {
        super(R.layout.item_tab3_v2_major_sub, data);
        addChildClickViewIds(R.id.ll_show);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, V2MajorEntity item) {
        // The count text is the number plus the suffix, so 12 becomes "12个专业", and the arrow icon
        // follows is_show.
        helper.setText(R.id.mTvMajor_name, item.getMajor_name())
                .setText(R.id.mTvMajor_count, item.getMajor_count() + "个专业")
                .setImageResource(R.id.iv_show, item.isIs_show() ? R.mipmap.icon_v2_major_up : R.mipmap.icon_v2_major_down);

        RecyclerView mRecyclerView = helper.getView(R.id.rv_three);
        // Collapsed rows are set to GONE and get no nested adapter, so only expanded groups build
        // an inner list.
        if (item.isIs_show()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            V2MajorItemAdapter mAdapter = new V2MajorItemAdapter(null);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(mAdapter);
            //设置typeCode
            mAdapter.setTypeCode(typeCode);

            mAdapter.setList(item.getMajor_list());
            mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // The list comes from the nested adapter passed in, so position indexes that
                    // group's majors, not the outer groups.
                    List<V2MajorEntity.MajorListBean> list = adapter.getData();
                    if (view.getId() == R.id.ll_layout) {
                        getContext().startActivity(new Intent(getContext(), MajorDetailsActivity.class)
                                .putExtra("title", list.get(position).getMajor_name())
                                .putExtra("id", list.get(position).getId()));
                    }
                }
            });
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
    }
}
