/*
 * Binds a selectable category list: each row shows the category name, shows the check image only
 * for a selected entry and switches the text color on the same flag. Taps on sub_item are reported
 * as child clicks so the owner can update the selection.
 */
package com.talvador.edu.main.tab3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

public class SelectTypeAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public SelectTypeAdapter(List<CategoryEntity> data) {
        super(R.layout.sub_listview_item, data);
        addChildClickViewIds(R.id.sub_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        helper.setText(R.id.sub_tv_name, item.getCategory_name())
                .setVisible(R.id.sub_iv_dui,item.isSelect())
                .setTextColor(R.id.sub_tv_name,getContext().getResources().getColor(item.isSelect()? R.color.text_bg :R.color.c_333));
    }
}
