/*
 * Renders each top-level book category as a title above a nested three-column staggered grid of
 * its sub-categories, and reports a tapped sub-category to one registered listener. For every
 * bound row, convert builds a fresh BookClassifyThreeAdapter and fills it with that row's
 * sub_list. It also attaches a child-click handler that captures the row's entity, so the callback
 * carries the parent id together with the tapped child's name and id. The listener field is read
 * at click time, so setting it after rows are bound still takes effect.
 */
package com.talvador.edu.main.tab4.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.BookClassifyEntity;
import com.talvador.edu.main.tab1.adapter.BookClassifyThreeAdapter;

import java.util.List;
import org.jetbrains.annotations.NotNull;

public class BookClassifyAdapter extends BaseQuickAdapter<BookClassifyEntity, BaseViewHolder> {


    public BookClassifyAdapter(List<BookClassifyEntity> data) {
        super(R.layout.item_tab2_book_classify_sub, data);
    }

    private SubItemClickListener clickListener;

    @Override
    public void convert(@NotNull BaseViewHolder holder, BookClassifyEntity item) {
        holder.setText(R.id.mTvMajor_name, item.getCategory_name());

        RecyclerView recyclerView = holder.getView(R.id.mRecyclerView);
        // A new inner adapter and layout manager are created on every bind, which replaces
        // whatever the recycled holder's RecyclerView held before.
        BaseQuickAdapter<BookClassifyEntity.SubListBean, BaseViewHolder> adapter = new BookClassifyThreeAdapter(null);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);


        adapter.setList(item.getSub_list());
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The inner adapter's data is the sub_list passed to setList, so position indexes
            // straight into it.
            List<BookClassifyEntity.SubListBean> lBooks = (List<BookClassifyEntity.SubListBean>) adapter1.getData();
            if (view.getId() == R.id.mLayout) {
                // With no listener set, taps on mLayout are ignored.
                if (clickListener != null) {
                    clickListener.onSubItemClick(
                            lBooks.get(position).getCategory_name(),
                            item.getId(),
                            lBooks.get(position).getId());
                }
            }

        });
    }

    public void setClickListener(SubItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface SubItemClickListener {
        /**
         * The arguments arrive in this order: the sub-category name, the parent category id, then
         * the sub-category id.
         */
        void onSubItemClick(String name, String itemId, String subId);
    }
}
