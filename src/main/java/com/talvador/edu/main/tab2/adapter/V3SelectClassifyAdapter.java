/*
 * Binds a plain list of category names whose text turns red when the item's select flag is set and
 * c_333 otherwise. Taps on the ll_contents container are registered as child clicks, so the owner
 * changes the flags and refreshes the rows to move the highlight.
 */
package com.talvador.edu.main.tab2.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

public class V3SelectClassifyAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public V3SelectClassifyAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab2_v3_select_classify, data);
        addChildClickViewIds(R.id.ll_contents);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryEntity item) {

        TextView tv_contents = holder.getView(R.id.tv_contents);
        tv_contents.setText(item.getCategory_name());

        if (item.isSelect()) {
            tv_contents.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        } else {
            tv_contents.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
        }

    }

}
