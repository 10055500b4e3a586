/*
 * Lists subject categories like the plain category adapter, but draws unselected names light on
 * dark themes. The night-mode flag is read once when the adapter is built, so a later theme switch
 * only takes effect in a new adapter.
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

import org.jetbrains.annotations.NotNull;

/**
 * 通用科目分类选择
 */
public class ThemedCategoryAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    /**
     * Set during field initialisation, before the constructor body runs, and never updated
     * afterwards.
     */
    private boolean darkMode=App.isNightMode();

    public ThemedCategoryAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab2_v3_select_classify, data);
        addChildClickViewIds(R.id.ll_contents);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CategoryEntity item) {
        TextView tvContents = helper.getView(R.id.tv_contents);
        tvContents.setText(item.getCategory_name());
        if (item.isSelect()) {
            tvContents.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        } else {
            // Unselected text is c_ccc in night mode and c_333 otherwise; selected text is red in
            // both themes.
            tvContents.setTextColor(darkMode ?ContextCompat.getColor(getContext(), R.color.c_ccc): ContextCompat.getColor(getContext(), R.color.c_333));
        }
    }

}
