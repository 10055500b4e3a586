/*
 * Lists categories for a collection filter, one name per row. A selected row is drawn in red with
 * its check icon shown; other rows are drawn in c_333 with the icon gone. Selection is read only
 * from each CategoryEntity's isSelect flag, and taps on ll_layout come back through the item-child
 * click listener.
 */
package com.talvador.edu.main.tab2.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

public class CollectScreenAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public CollectScreenAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab2_v3_collect_screen, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, final CategoryEntity item) {
        TextView tv_category_name = helper.getView(R.id.tv_category_name);
        ImageView iv_select = helper.getView(R.id.iv_select);
        tv_category_name.setText(item.getCategory_name());
        // Text color and icon visibility are set in both branches so recycled rows show only the
        // current item's state.
        if (item.isSelect()) {
            tv_category_name.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            iv_select.setVisibility(View.VISIBLE);
        } else {
            tv_category_name.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
            iv_select.setVisibility(View.GONE);
        }
    }
}
