/*
 * Shows category names as selectable cards; the selected card gets red text, a red outlined
 * background and a visible check icon, the others a grey fill and no icon. Taps on the card
 * container go to the child click listener.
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

public class V2EditFormTypeAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

	public V2EditFormTypeAdapter(List<CategoryEntity> data) {
		super(R.layout.item_tab2_v2_edit_form_type, data);
		addChildClickViewIds(R.id.rl_layout);
	}

	@Override
	protected void convert(BaseViewHolder holder, CategoryEntity item) {
		RelativeLayout rl_layout = holder.getView(R.id.rl_layout);
		TextView tv_title = holder.getView(R.id.tv_title);
		tv_title.setText(item.getCategory_name());
		ImageView iv_select = holder.getView(R.id.iv_select);

		// isSelect is only read here, so changing the selection means updating the entities and
		// binding again. Each branch resets the text color, background and icon, so recycled cards
		// stay consistent.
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
