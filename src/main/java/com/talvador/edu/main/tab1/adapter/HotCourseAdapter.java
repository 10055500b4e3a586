package com.talvador.edu.main.tab1.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.e0_2;
import com.bumptech.glide.load.resource.bitmap.l_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2GoodsEntity;
import com.talvador.edu.main.tab1.book.details.BookDetailsActivity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

import androidx.annotation.NonNull;

import w3.e_2;

public class HotCourseAdapter extends BaseQuickAdapter<V2GoodsEntity, BaseViewHolder> {

  public HotCourseAdapter(List<V2GoodsEntity> data) {
    super(R.layout.item_tab1_v2_course_hot,data);
    r(R.id.ll_layout);
  }

  @Override
  public void convert(@NonNull BaseViewHolder helper, V2GoodsEntity item) {
    ImageLoader.with(R())
        .load(item.getCover_url())
        .P0(new l_2(),new e0_2(ScreenUtils.dpToPx(5.0F)))
        .x(R.mipmap.icon_default_list)
        .x0(R.mipmap.icon_default_list)
        .into((ImageView)helper.getView(R.id.iv_cover));

    helper.setText(R.id.tv_goods_name,item.getGoods_name())
          .setText(R.id.tv_sub_title,item.getSubtitle())
          .setText(R.id.tv_course_label,item.getSold())
          .setText(R.id.tv_course_price,"¥" + item.getPrice());

    RecyclerView mRvLabel = helper.getView(R.id.rv_label);
    // A new layout manager and label adapter are built on every bind, so a recycled row never
    // keeps the previous course's labels.
    LinearLayoutManager layoutManager = new LinearLayoutManager(R());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mRvLabel.setLayoutManager(layoutManager);
    CourseLabelAdapter labelAdapter = new CourseLabelAdapter(null);
    mRvLabel.setAdapter(labelAdapter);
    labelAdapter.u1(item.getLabel_list());
    labelAdapter.e(new e_2() {
      @Override
      public void a(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
        switch (view.getId()){
          // Tapping a label opens the same book details as tapping the row, with the course id
          // under "id".
          case R.id.mTvText:
            R().startActivity(new Intent(R(), BookDetailsActivity.class)
                .putExtra("id", item.getId()));
            break;
        }
      }
    });



    // The listener is set again on every bind so it captures this row's item, not a recycled
    // row's.
    helper.getView(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        R().startActivity(new Intent(R(), BookDetailsActivity.class)
            .putExtra("id", item.getId()));
      }
    });

  }
}
