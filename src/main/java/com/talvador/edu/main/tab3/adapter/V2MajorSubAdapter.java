/*
 * Binds expandable second-level major groups: each row shows the group name, its major count and
 * an up or down arrow, and when the entity's is_show flag is set it fills a nested list of majors
 * through V2MajorThreeAdapter. The major_type string set by the owner is handed to every nested
 * adapter so those rows pick their labels, and taps on a nested row open MajorDetailsActivity with
 * the major's name and id.
 */
package com.talvador.edu.main.tab3.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2MajorEntity;
import com.talvador.edu.main.tab3.searchMajor.details.MajorDetailsActivity;

import java.util.List;

public class V2MajorSubAdapter extends BaseQuickAdapter<V2MajorEntity, BaseViewHolder> {
    private String major_type = "";

    public V2MajorSubAdapter(List<V2MajorEntity> data) {
        super(R.layout.item_tab3_v2_major_sub, data);
        // This adapter never changes is_show itself; a tap on ll_show is only reported as a child
        // click, and the row changes only after the flag is updated and the row is rebound.
        addChildClickViewIds(R.id.ll_show);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2MajorEntity item) {
        helper.setText(R.id.mTvMajor_name, item.getMajor_name())
                .setText(R.id.mTvMajor_count, item.getMajor_count() + "个专业")
                .setImageResource(R.id.iv_show, item.isIs_show() ? R.mipmap.icon_v2_major_up : R.mipmap.icon_v2_major_down);
        RecyclerView rv_three = helper.getView(R.id.rv_three);
        if (item.isIs_show()) {
            rv_three.setVisibility(View.VISIBLE);
            V2MajorThreeAdapter v2MajorThreeAdapter = new V2MajorThreeAdapter(null);
            rv_three.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_three.setAdapter(v2MajorThreeAdapter);
            // major_type is copied into the nested adapter at bind time, so a later setMajor_type
            // reaches only rows bound after it.
            v2MajorThreeAdapter.setMajor_type(major_type);
            v2MajorThreeAdapter.setList(item.getMajor_list());
            v2MajorThreeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    List<V2MajorEntity.MajorListBean> mList = adapter.getData();
                    if (view.getId() == R.id.ll_layout) {
                        getContext().startActivity(new Intent(getContext(), MajorDetailsActivity.class)
                                .putExtra("title", mList.get(position).getMajor_name())
                                .putExtra("id", mList.get(position).getId()));
                    }
                }
            });
        } else {
            rv_three.setVisibility(View.GONE);
        }
    }

    public void setMajor_type(String major_type) {
        this.major_type = major_type;
    }
}
