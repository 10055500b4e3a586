/*
 * Shows book category groups, each with its name and a nested three-column staggered grid of its
 * sub categories built by BookClassifyThreeAdapter. A tap on a grid item's mLayout view passes the
 * sub category name, the group id and the sub id to the OnEditClickListener, if one is set.
 */
package com.talvador.edu.main.tab4.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.BookClassifyEntity;
import com.talvador.edu.main.tab1.adapter.BookClassifyThreeAdapter;

import java.util.List;

public class V2ShopSubAdapter extends BaseQuickAdapter<BookClassifyEntity, BaseViewHolder> {

    private OnEditClickListener mOnEditClickListener;

    public V2ShopSubAdapter(List<BookClassifyEntity> list) {
        super(R.layout.item_tab2_book_classify_sub, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, BookClassifyEntity item) {
        holder.setText(R.id.mTvMajor_name, item.getCategory_name());

        RecyclerView recyclerView = holder.getView(R.id.mRecyclerView);
        // Each bind builds a new inner adapter over the group's sub_list, so a recycled row does
        // not keep items from the group it showed before.
        BookClassifyThreeAdapter adapter = new BookClassifyThreeAdapter(null);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setList(item.getSub_list());

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                List<BookClassifyEntity.SubListBean> data = baseQuickAdapter.getData();
                if (view.getId() == R.id.mLayout) {
                    if (mOnEditClickListener != null) {
                        // item is the group bound to this row and is captured by the listener, so
                        // id comes from the group and subId comes from the tapped grid entry.
                        mOnEditClickListener.onEditClick(data.get(position).getCategory_name(), item.getId(), data.get(position).getId());
                    }
                }
            }
        });
    }

    public void setOnEditClickListener(OnEditClickListener listener) {
        mOnEditClickListener = listener;
    }

    public interface OnEditClickListener {
        void onEditClick(String name, String id, String subId);
    }
}
