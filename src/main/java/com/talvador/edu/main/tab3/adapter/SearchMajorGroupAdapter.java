/*
 * Shows one heading per major group with a nested list of its majors, and sends a tap on a nested
 * major either to a select callback or to the details screen. Whether a tap selects or navigates
 * is read from selectable and listener at click time, so setSelectable and setListener also affect
 * rows already bound. The outer adapter registers no child click ids of its own; the clickable
 * text is registered by SearchMajorItemAdapter.
 */
package com.talvador.edu.main.tab3.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.SearchMajorEntity;
import com.talvador.edu.main.tab3.searchMajor.details.MajorDetailsActivity;

import java.util.List;
import androidx.annotation.NonNull;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import org.jetbrains.annotations.NotNull;

public class SearchMajorGroupAdapter extends BaseQuickAdapter<SearchMajorEntity.MajorListBean, BaseViewHolder> {
    public SearchMajorGroupAdapter(List<SearchMajorEntity.MajorListBean> data) {
        super(R.layout.item_tab3_school_major_sub, data);
    }
    private boolean selectable = false; // 控制是否可选择
    private OnMajorSelectListener listener;

    // 设置是否可选择的方法
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
    @Override
    public void convert(@NotNull BaseViewHolder helper, SearchMajorEntity.MajorListBean item) {
        helper.setText(R.id.mTvMajor_name, item.getMajor_name());

        // A new inner adapter and layout manager are attached on every bind, so a recycled row
        // shows only the current group's majors.
        SearchMajorItemAdapter mAdapter = new SearchMajorItemAdapter(null);
        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setList(item.getList());
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<SearchMajorEntity.MajorListBean.ListBean> list = adapter.getData();
                if (view.getId() == R.id.mTvText) {
                    // With selectable true only the major id is passed on, and nothing happens
                    // when no listener is set. Otherwise MajorDetailsActivity opens with the
                    // extras title and id.
                    if (selectable){
                        if (listener != null) {
                            listener.onMajorSelected(list.get(position).getId());
                        }
                    }else {
                        getContext().startActivity(new Intent(getContext(), MajorDetailsActivity.class)
                                .putExtra("title",list.get(position).getMajor_name())
                                .putExtra("id",list.get(position).getId()));
                    }

                }
            }
        });


    }

    /**
     * Callback for select mode that receives the id of the tapped nested major.
     */
    public interface OnMajorSelectListener {
        void onMajorSelected(String majorId);
    }

    // 设置选择监听器
    public void setListener(OnMajorSelectListener listener) {
        this.listener = listener;
    }

}
