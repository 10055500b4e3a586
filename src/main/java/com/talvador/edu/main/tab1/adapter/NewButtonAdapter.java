/*
 * Binds CategoryEntity items to button rows with a title, a subtitle and an icon. The whole
 * ll_layout is registered for child clicks.
 */
package com.talvador.edu.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CategoryEntity;

import java.util.List;

import androidx.annotation.NonNull;

public class NewButtonAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

  public NewButtonAdapter(List<CategoryEntity> data) {
    super(R.layout.item_tab1_home_new_button_v2,data);
    addChildClickViewIds(R.id.ll_layout);
  }

  @Override
  public void convert(@NonNull BaseViewHolder helper, CategoryEntity item) {
    helper.setText(R.id.tv_title,item.getTitle())
          .setText(R.id.tv_sub_title,item.getSub_title())
          .setImageResource(R.id.iv_pic,item.getPic());
  }
}
