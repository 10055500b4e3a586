/*
 * Binds second-level major groups, each row holding its own nested RecyclerView of third-level
 * entries built with SearchMajorThreeAdapter. A tap on a nested entry's text either hands that
 * entry's id to a registered OnEditClickListener, when edit mode is on via setSelect, or opens
 * MajorDetailsActivity with the entry's name and id as extras.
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
import com.talvador.edu.entity.SearchMajorEntity;
import com.talvador.edu.main.tab3.searchMajor.details.MajorDetailsActivity;

import java.util.List;

public class SearchMajorSubAdapter extends BaseQuickAdapter<SearchMajorEntity.MajorListBean, BaseViewHolder> {
    private boolean isSelect = false;

    public SearchMajorSubAdapter(List<SearchMajorEntity.MajorListBean> data) {
        super(R.layout.item_tab3_school_major_sub, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchMajorEntity.MajorListBean item) {
        helper.setText(R.id.mTvMajor_name, item.getMajor_name());
        // A fresh nested adapter and layout manager are created on every bind, so a recycled row
        // never keeps the previous group's entries or listener.
        SearchMajorThreeAdapter mAdapter = new SearchMajorThreeAdapter(null);
        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setList(item.getList());
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<SearchMajorEntity.MajorListBean.ListBean> mList = adapter.getData();
                if (view.getId() == R.id.mTvText) {
                    // isSelect is read when the tap happens, not when the row was bound, so
                    // setSelect changes the behaviour of rows already on screen without a rebind.
                    if (isSelect) {
                        // Without a registered listener, taps in edit mode do nothing and do not
                        // fall back to opening the details screen.
                        if (mOnEditClickListener != null){
                            mOnEditClickListener.onEditClick(mList.get(position).getId());
                        }
                    } else {
                        getContext().startActivity(new Intent(getContext(), MajorDetailsActivity.class)
                                .putExtra("title", mList.get(position).getMajor_name())
                                .putExtra("id", mList.get(position).getId()));
                    }
                }
            }
        });
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public interface OnEditClickListener {
        void onEditClick(String id);
    }

    private OnEditClickListener mOnEditClickListener;

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        mOnEditClickListener = onEditClickListener;
    }
}
