/*
 * Renders category subtabs as outlined text chips. Each chip is red-styled when its item is
 * selected and grey otherwise. The chip's text view is registered for child clicks.
 */
package com.talvador.edu.main.tab1.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2InformationCategoryEntity;

import java.util.List;

public class InformationCategoryAdapter extends BaseQuickAdapter<V2InformationCategoryEntity.SubListBean, BaseViewHolder> {

  public InformationCategoryAdapter(List<V2InformationCategoryEntity.SubListBean> data) {
    super(R.layout.item_tab1_information_category_tab,data);
    // Taps on tv_title reach the owner's child-click listener, which can change the selection.
    addChildClickViewIds(R.id.tv_title);
  }

  @Override
  public void convert(final BaseViewHolder helper, final V2InformationCategoryEntity.SubListBean item) {
    TextView mTvTitle = helper.getView(R.id.tv_title);
    mTvTitle.setText(item.getCategory_name());

    // The adapter only reads isSelect and never changes it. Whoever changes the flag must also
    // refresh the rows for the colours to follow.
    if(item.isSelect()){
      mTvTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.text_bg));
      mTvTitle.setBackgroundResource(R.drawable.button_red_line_bg20);
    }else {
      mTvTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.c_ccc));
      mTvTitle.setBackgroundResource(R.drawable.button_ccc_line_bg20);
    }


  }
}
