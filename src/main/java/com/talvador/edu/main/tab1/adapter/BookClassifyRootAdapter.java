/*
 * Binds the root category list, in which only mLayout taps are reported. A row whose entity has
 * isSelect set gets title_bg text, a white background and a visible mView marker. Any other row
 * gets c_333 text, the app_bg background and a hidden marker. The adapter only reads the flag, so
 * moving the selection needs an update of the entities and a refresh.
 */
package com.talvador.edu.main.tab1.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

public class BookClassifyRootAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {


    public BookClassifyRootAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab2_book_classify_root, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, CategoryEntity item) {
        TextView mTvName = helper.getView(R.id.mTvName);
        View mView = helper.getView(R.id.mView);
        mTvName.setTextColor(item.isSelect() ? getContext().getResources().getColor(R.color.title_bg) : getContext().getResources().getColor(R.color.c_333));
        if (item.isSelect()) {
            helper.setBackgroundColor(R.id.mLayout, getContext().getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundColor(R.id.mLayout, getContext().getResources().getColor(R.color.app_bg));
        }
        // INVISIBLE keeps the marker's space, so a row's layout does not shift when its selection
        // state changes.
        mView.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        helper.setText(R.id.mTvName, item.getCategory_name());
    }

}
