/*
 * Binds each CategoryEntity to an item_tab3_school_category row. The category picture URL is
 * loaded into mIvPic_url through ImageLoader, and the category name and contents text are set.
 * mLayout is registered as the child-click view, so the host screen receives row taps.
 */
package com.talvador.edu.main.tab3.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SchoolCategoryAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public SchoolCategoryAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab3_school_category, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CategoryEntity item) {

        ImageView mIvCover = helper.getView(R.id.mIvPic_url);

        // The same resource serves as both the error and the placeholder for the category image.
        ImageLoader.with(getContext()).load(item.getPic_url()).error(R.mipmap.icon_school_minban).placeholder(R.mipmap.icon_school_minban).into(mIvCover);
        // Both texts come straight from the entity with no formatting.
        helper.setText(R.id.mTvCategory_name, item.getCategory_name())
                .setText(R.id.mTvContents, item.getContents());

    }


}
