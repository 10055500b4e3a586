/*
 * Inflates one item_tab1_home_circle row for each string in its list.
 */
package com.talvador.edu.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;

import java.util.List;

import androidx.annotation.NonNull;

public class CircleAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {

  public CircleAdapter2(List<String> data) {
    // The layout id passed here is what each row is inflated from.
    super(R.layout.item_tab1_home_circle,data);
  }

  @Override
  public void convert(@NonNull BaseViewHolder helper, String item) {
  }
}
