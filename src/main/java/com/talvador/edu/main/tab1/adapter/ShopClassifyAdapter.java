/*
 * Shows top-level book categories, each row holding its own vertical list of sub-categories built
 * from getSub_list. A child click on a sub-row's mLayout goes to one shared OnEditClickListener
 * with three values: the sub-category's name, the row category's id as parent_id, and the
 * sub-category's id. Nothing is reported until setOnEditClickListener has been called.
 */
package com.talvador.edu.main.tab1.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.BookClassifyEntity;

import java.util.List;

public class ShopClassifyAdapter extends BaseQuickAdapter<BookClassifyEntity, BaseViewHolder> {

    public ShopClassifyAdapter(@Nullable List<BookClassifyEntity> data) {
        super(R.layout.item_tab1_shop_classify, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BookClassifyEntity item) {
        // A new sub-adapter and layout manager are attached on every bind, so a recycled row never
        // keeps the sub-list of the category it showed before.
        ShopClassifySubAdapter shopClassifySubAdapter = new ShopClassifySubAdapter(null);
        RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(shopClassifySubAdapter);

        shopClassifySubAdapter.setList(item.getSub_list());

        holder.setText(R.id.mTvCategory_name,item.getCategory_name());

        // The anonymous listener captures this bind's item, so the parent id it reports belongs to
        // the category bound when the row was last converted.
        shopClassifySubAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                // Sub-items are read back from the adapter that raised the click, so the position
                // indexes the current sub-list rather than the outer list.
                List<BookClassifyEntity.SubListBean> data = baseQuickAdapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // The field is read at click time, so a listener set after rows were bound
                        // still receives their clicks; until then clicks are dropped.
                        if (mOnEditClickListener != null) {
                            mOnEditClickListener.onEditClick(data.get(position).getCategory_name(), item.getId(), data.get(position).getId());
                        }
                        break;
                }
            }
        });

    }

    public void setOnEditClickListener(OnEditClickListener l) {
        this.mOnEditClickListener = l;
    }

    /**
     * One listener serves every row of this adapter; setting a new one replaces it for all of
     * them.
     */
    private OnEditClickListener mOnEditClickListener;

    public interface OnEditClickListener {
        void onEditClick(String name, String parent_id, String id);
    }
}
