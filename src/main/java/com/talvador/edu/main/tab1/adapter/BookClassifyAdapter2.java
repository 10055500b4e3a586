/*
 * Binds each top-level book category to a row showing its name above a nested vertical list of its
 * subcategories, which a fresh ShopClassifySubAdapter renders on every bind. A tap on a
 * subcategory's mLayout view is forwarded to the ClassifyClickListener given to setListener. The
 * listener receives the subcategory's name, the parent category's id and the subcategory's id. If
 * no listener has been set, the tap is ignored.
 */
package com.talvador.edu.main.tab1.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.BookClassifyEntity;

import java.util.List;

public class BookClassifyAdapter2 extends BaseQuickAdapter<BookClassifyEntity, BaseViewHolder> {
    public BookClassifyAdapter2(List<BookClassifyEntity> data) {
        super(R.layout.item_tab1_shop_classify, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final BookClassifyEntity item) {
        // A new child adapter and layout manager are made on every bind, so a recycled row never
        // keeps the previous category's subcategories or click handler.
        ShopClassifySubAdapter classifySubAdapter = new ShopClassifySubAdapter(null);
        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(classifySubAdapter);
        classifySubAdapter.setList(item.getSub_list());
        helper.setText(R.id.mTvCategory_name, item.getCategory_name());

        classifySubAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //管理子Item中的方法
                List<BookClassifyEntity.SubListBean> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // The listener field is read when the tap happens, not when the row is
                        // bound, so setListener still takes effect if it is called after the list
                        // is shown.
                        if (listener != null)
                            listener.onClassifyClick(data.get(position).getCategory_name(), item.getId(), data.get(position).getId());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private ClassifyClickListener listener;

    public void setListener(ClassifyClickListener listener) {
        this.listener = listener;
    }

    /**
     * The second argument, named type, carries the parent category's id, and the third carries the
     * subcategory's id.
     */
    public interface ClassifyClickListener {
        /**
         * 点击了子分类
         */
        void onClassifyClick(String category_name, String type, String id);
    }
}
