/*
 * Binds identity choices, each an image with a title and a check mark, where only taps on the
 * image iv_bg are reported. A selected item shows its pic_select drawable, a visible check and
 * c_333 text. An unselected one shows its pic drawable with c_999 text and no check.
 */
package com.talvador.edu.main.tab1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

public class UpUserIdentityAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public UpUserIdentityAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab1_v3_up_user_identity, data);
        addChildClickViewIds(R.id.iv_bg);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, CategoryEntity item) {
        ImageView iv_bg = helper.getView(R.id.iv_bg);
        ImageView iv_select = helper.getView(R.id.iv_select);
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getCategory_name());
        // Both image ids come from the entity, so each identity can have its own artwork for the
        // two states. The check uses GONE, so it takes no space when hidden.
        if (item.isSelect()) {
            iv_bg.setImageResource(item.getPic_select());
            iv_select.setVisibility(View.VISIBLE);
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.c_333));
        } else {
            iv_bg.setImageResource(item.getPic());
            iv_select.setVisibility(View.GONE);
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
        }
    }

}
