/*
 * Shows category types as selectable boxes. The selected box has red text, a red outline
 * background and a visible check icon. The others have c_ccc text on a filled background with the
 * icon gone. The whole box rl_layout is the registered child click target, and selection comes
 * only from each entity's isSelect.
 */
package com.talvador.edu.main.tab2.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

public class EditFormTypeAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public EditFormTypeAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab2_v2_edit_form_type, data);
        addChildClickViewIds(R.id.rl_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, CategoryEntity item) {
        RelativeLayout rl_layout = helper.getView(R.id.rl_layout);
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getCategory_name());
        ImageView iv_select = helper.getView(R.id.iv_select);
        // Text color, background and icon visibility are all set in both branches so a recycled
        // row shows only the current item.
        if (item.isSelect()) {
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            rl_layout.setBackgroundResource(R.drawable.button_red_line_bg10);
            iv_select.setVisibility(View.VISIBLE);
        } else {
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ccc));
            rl_layout.setBackgroundResource(R.drawable.button_f6_bg10);
            iv_select.setVisibility(View.GONE);
        }
    }
}
