/*
 * Binds V2GoodsEntity items to hot-course cards. Each card gets a rounded cover, a name, a
 * subtitle, a sold count and a price. It also gets a horizontal list of labels drawn by a nested
 * CourseLabelAdapter. Tapping a label or the card itself starts BookDetailsActivity with the
 * course id.
 */
package com.talvador.edu.main.tab1.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2GoodsEntity;
import com.talvador.edu.main.tab1.book.details.BookDetailsActivity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class HotCourseAdapter extends BaseQuickAdapter<V2GoodsEntity, BaseViewHolder> {

  public HotCourseAdapter(List<V2GoodsEntity> data) {
    super(R.layout.item_tab1_v2_course_hot,data);
    // Registers ll_layout for child clicks. convert also sets a plain click listener on it
    // directly.
    addChildClickViewIds(R.id.ll_layout);
  }

  @Override
  public void convert(@NonNull BaseViewHolder helper, V2GoodsEntity item) {
    // The cover is center-cropped first and then given 5dp corners, so the rounding applies to the
    // cropped picture.
    ImageLoader.with(getContext())
        .load(item.getCover_url())
        .transform(new CenterCrop(),new RoundedCorners(ScreenUtils.dpToPx(5.0F)))
        .error(R.mipmap.icon_default_list)
        .placeholder(R.mipmap.icon_default_list)
        .into((ImageView)helper.getView(R.id.iv_cover));

    // The price gets a "¥" prefix, so a price of "99" shows as "¥99".
    helper.setText(R.id.tv_goods_name,item.getGoods_name())
          .setText(R.id.tv_sub_title,item.getSubtitle())
          .setText(R.id.tv_course_label,item.getSold())
          .setText(R.id.tv_course_price,"¥" + item.getPrice());

    RecyclerView mRvLabel = helper.getView(R.id.rv_label);
    // A new horizontal layout manager and label adapter are built on every bind. A recycled card
    // therefore never keeps the label list of the course it showed before.
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mRvLabel.setLayoutManager(layoutManager);
    CourseLabelAdapter labelAdapter = new CourseLabelAdapter(null);
    mRvLabel.setAdapter(labelAdapter);
    // Fills the nested list with this course's labels after the adapter is attached.
    labelAdapter.setList(item.getLabel_list());
    labelAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
        switch (view.getId()){
          case R.id.mTvText:
            getContext().startActivity(new Intent(getContext(), BookDetailsActivity.class)
                .putExtra("id", item.getId()));
            break;
        }
      }
    });



    // A tap on the card's ll_layout area opens the details screen with the same "id" extra as a
    // label tap.
    helper.getView(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getContext().startActivity(new Intent(getContext(), BookDetailsActivity.class)
            .putExtra("id", item.getId()));
      }
    });

  }
}
