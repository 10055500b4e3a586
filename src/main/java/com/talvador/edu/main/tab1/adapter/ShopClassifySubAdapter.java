/*
 * Binds the subcategories listed under one book category, showing each name with a selection
 * marker. A selected entry shows the marker and red text, and any other entry gray text. Taps on
 * mLayout are reported, and BookClassifyAdapter2 turns them into classify clicks.
 */
package com.talvador.edu.main.tab1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.BookClassifyEntity;

import java.util.List;

public class ShopClassifySubAdapter extends BaseQuickAdapter<BookClassifyEntity.SubListBean, BaseViewHolder> {

    public ShopClassifySubAdapter(List<BookClassifyEntity.SubListBean> data) {
        super(R.layout.item_tab1_shop_classify_sub, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(BaseViewHolder helper, final BookClassifyEntity.SubListBean item) {
        ImageView mIvSelect = helper.getView(R.id.mIvSelect);
        TextView mTvCategoryName = helper.getView(R.id.mTvCategory_name);
        // INVISIBLE, rather than GONE, keeps the marker's space, so names stay aligned whether or
        // not their entry is selected.
        mIvSelect.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        mTvCategoryName.setTextColor(item.isSelect() ? ContextCompat.getColor(getContext(), R.color.red) : ContextCompat.getColor(getContext(), R.color.c_999));
        helper.setText(R.id.mTvCategory_name, item.getCategory_name());
    }
}
