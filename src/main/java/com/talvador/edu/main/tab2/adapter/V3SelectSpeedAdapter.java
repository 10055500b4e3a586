/*
 * Binds a list of choices into the same row layout as V3SelectClassifyAdapter, with red text for
 * the selected item. Unselected text uses c_ccc in night mode and c_333 otherwise.
 */
package com.talvador.edu.main.tab2.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

public class V3SelectSpeedAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    /**
     * Read once when the adapter is built, so a night-mode switch affects only an adapter created
     * afterwards.
     */
    private boolean isNight = App.isNightMode();
    public V3SelectSpeedAdapter(List<CategoryEntity> data) {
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
            tv_contents.setTextColor(isNight? ContextCompat.getColor(getContext(), R.color.c_ccc) : ContextCompat.getColor(getContext(),R.color.c_333));
        }

    }

}
