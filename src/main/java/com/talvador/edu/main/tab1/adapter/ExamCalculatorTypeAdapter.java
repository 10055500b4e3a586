/*
 * Binds the selectable major cells, where a tap on rly_layout is reported to the child-click
 * listener. A selected cell has c28C445 text, a button_green_line_bg10 outline and a visible check
 * icon. An unselected one has c_ccc text on button_f6_bg10 with the check removed. A cell with no
 * name stays in place but is not drawn.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.TextUtils;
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

/**
 * 专业选择
 */
public class ExamCalculatorTypeAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public ExamCalculatorTypeAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab1_v3_exam_calculator_type, data);
        addChildClickViewIds(R.id.rly_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, CategoryEntity item) {
        RelativeLayout rly_layout = helper.getView(R.id.rly_layout);
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getCategory_name());
        // TextUtils.isEmpty treats null and "" alike, so both hide the cell. INVISIBLE keeps its
        // slot, so the other cells do not shift into it.
        if (TextUtils.isEmpty(item.getCategory_name())) {
            rly_layout.setVisibility(View.INVISIBLE);
        } else {
            rly_layout.setVisibility(View.VISIBLE);
        }
        ImageView iv_select = helper.getView(R.id.iv_select);
        // The check icon uses GONE and not INVISIBLE, so it takes no space in the layout when the
        // cell is unselected.
        if (item.isSelect()) {
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.c28C445));
            rly_layout.setBackgroundResource(R.drawable.button_green_line_bg10);
            iv_select.setVisibility(View.VISIBLE);
        } else {
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ccc));
            rly_layout.setBackgroundResource(R.drawable.button_f6_bg10);
            iv_select.setVisibility(View.GONE);
        }
    }

}
