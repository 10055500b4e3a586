/*
 * Binds a category entity into a tab-like title chip whose text colour and background follow the
 * entity's isSelect flag, with the chip registered as a clickable child view.
 */
package com.talvador.edu.main.tab1.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

public class V2UpUserAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public V2UpUserAdapter(List<CategoryEntity> list) {
        super(R.layout.item_tab1_v2_up_user,list);
        // Registering tv_title makes taps on it arrive through the adapter's child-click listener
        // rather than as whole-item clicks.
        addChildClickViewIds(R.id.tv_title);
    }


    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        TextView tv_title= helper.getView(R.id.tv_title);
        tv_title.setText(item.getCategory_name());
        // Both branches set colour and background, so recycled chips always show the current
        // selection state.
        if (item.isSelect()){
            tv_title.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            tv_title.setBackgroundResource(R.drawable.button_red_bg10);
        }else {
            tv_title.setTextColor(ContextCompat.getColor(getContext(),R.color.c_666));
            tv_title.setBackgroundResource(R.drawable.button_cfff8f8_bg10);
        }
    }

}
