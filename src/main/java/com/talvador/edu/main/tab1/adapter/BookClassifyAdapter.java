/*
 * Binds each top-level category with its name and a nested three-column staggered grid of its
 * subcategories, rendered by BookClassifyThreeAdapter. A tap on a subcategory cell's mLayout goes
 * through the inner adapter's child-click listener to this adapter's SubItemClickListener. That
 * callback carries the subcategory name, the parent category id and the subcategory id. When
 * setListener was never called, such taps are dropped.
 */
package com.talvador.edu.main.tab1.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.BookClassifyEntity;

import java.util.List;

public class BookClassifyAdapter extends BaseQuickAdapter<BookClassifyEntity, BaseViewHolder> {

    /**
     * Stays null until setListener runs; the inner click handler checks for null before calling
     * it.
     */
    private SubItemClickListener listener;

    public void setListener(SubItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The arguments are, in order, the tapped subcategory's name, the enclosing category's id and
     * the tapped subcategory's id.
     */
    public interface SubItemClickListener {
        void onSubItemClick(String category_name, String id, String son_id);
    }

    public BookClassifyAdapter(List<BookClassifyEntity> data) {
        super(R.layout.item_tab2_book_classify_sub, data);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, BookClassifyEntity item) {
        helper.setText(R.id.mTvMajor_name, item.getCategory_name());

        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        // A fresh inner adapter and layout manager are built on every bind, so a recycled row
        // never keeps the previous category's children.
        BaseQuickAdapter<BookClassifyEntity.SubListBean, BaseViewHolder> subAdapter = new BookClassifyThreeAdapter(null);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(subAdapter);
        subAdapter.setList(item.getSub_list());
        subAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<BookClassifyEntity.SubListBean> data = adapter.getData();
                switch (view.getId()) {
                    // mLayout is the id that BookClassifyThreeAdapter registers for child clicks,
                    // so it is the only case that can arrive here.
                    case R.id.mLayout:
                        if (listener != null)
                            listener.onSubItemClick(data.get(position).getCategory_name(), item.getId(), data.get(position).getId());
                        break;
                }
            }
        });
    }

    /**
     * Static accessor for the given adapter's listener field; it returns null until setListener
     * has been called on that adapter.
     */
    public static SubItemClickListener getListener(BookClassifyAdapter bookClassifyAdapter) {
        return bookClassifyAdapter.listener;
    }
}
