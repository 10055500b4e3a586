/*
 * Binds each top-level book category to a row showing its name above a nested three-column
 * vertical staggered grid of its sub-categories, filled by BookClassifyThreeAdapter. Child clicks
 * inside that grid go through this adapter and reach the optional OnEditClickListener with the
 * sub-category name, the parent category id and the sub-category id. The listener field is read
 * when a click happens, so it can be registered after rows are bound.
 */
package com.talvador.edu.main.tab1.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.BookClassifyEntity;

import java.util.List;

public class BookClassifySubAdapter extends BaseQuickAdapter<BookClassifyEntity, BaseViewHolder> {

    private OnEditClickListener mOnEditClickListener;

    public BookClassifySubAdapter(List<BookClassifyEntity> data) {
        super(R.layout.item_tab2_book_classify_sub, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookClassifyEntity item) {
        helper.setText(R.id.mTvMajor_name, item.getCategory_name());
        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        // Each bind builds a fresh inner adapter and layout manager, so a recycled row never keeps
        // the previous category's sub-list.
        BookClassifyThreeAdapter subAdapter = new BookClassifyThreeAdapter(null);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setAdapter(subAdapter);
        subAdapter.setList(item.getSub_list());
        subAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View
                    view, int position) {
                // The list comes from the inner adapter, so position indexes the tapped
                // sub-category, not the outer row; the cast relies on the inner adapter holding
                // SubListBean items.
                List<BookClassifyEntity.SubListBean> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Clicks before a listener is registered are silently dropped.
                        if (mOnEditClickListener != null) {
                            // item is captured from this bind call, so the parent id always
                            // belongs to the row that owns the tapped grid.
                            mOnEditClickListener.onEditClick(data.get(position).getCategory_name(), item.getId(), data.get(position).getId());
                        }
                        break;
                }
            }
        });
    }

    public void setOnEditClickListener(OnEditClickListener mOnEditClickListener) {
        this.mOnEditClickListener = mOnEditClickListener;
    }


    /**
     * Callback for a tapped sub-category; sub_id identifies it within the category given by id.
     */
    public interface OnEditClickListener {
        void onEditClick(String category_name, String id, String sub_id);
    }
}
