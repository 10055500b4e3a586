/*
 * Lists subcategories with a check mark. The select flag shows sub_iv_dui and switches the name
 * between text_bg and c_333, and taps on sub_item are reported as child clicks.
 */
package com.talvador.edu.main.tab3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

public class SubCategoryAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public SubCategoryAdapter(List<CategoryEntity> data) {
        super(R.layout.sub_listview_item, data);
        addChildClickViewIds(R.id.sub_item);
    }

    @Override
    public void convert(BaseViewHolder helper, final CategoryEntity item) {
        // setVisible uses INVISIBLE for unselected rows, so the mark keeps its space.
        helper.setText(R.id.sub_tv_name, item.getCategory_name())
                .setVisible(R.id.sub_iv_dui, item.isSelect())
                .setTextColor(R.id.sub_tv_name, getContext().getResources().getColor(item.isSelect() ? R.color.text_bg : R.color.c_333));

    }
}
