/*
 * Binds hot-course items into a card showing a rounded cover, name, subtitle, sold label and
 * price, with a horizontal nested list of text labels inside it. A tap on the card body or on any
 * label opens BookDetailsActivity, passing the item's id in the "id" extra. ll_layout is
 * registered as a child-click view, and convert also gives it its own listener on every bind.
 */
package com.talvador.edu.main.tab1.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2GoodsEntity;
import com.talvador.edu.main.tab1.book.details.BookDetailsActivity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

public class V2CourseHotAdapter extends BaseQuickAdapter<V2GoodsEntity, BaseViewHolder> {

    public V2CourseHotAdapter(@Nullable List<V2GoodsEntity> data) {
        super(R.layout.item_tab1_v2_course_hot, data);
        // ll_layout goes through the base adapter's child-click mechanism, but the listener set in
        // convert replaces any listener already on this view, because a View holds one
        // OnClickListener.
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, V2GoodsEntity item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        // The Glide transforms run in order: centre-crop to the view's bounds, then round the
        // corners by 5dp converted to pixels. The default list icon serves as both the loading
        // image and the error image.
        ImageLoader.with(getContext()).load(item.getCover_url())
                .transform(new CenterCrop(),new RoundedCorners(ScreenUtils.dpToPx(5)))
                .error(R.mipmap.icon_default_list)
                .placeholder(R.mipmap.icon_default_list)
                .into(imageView);
        // The price is shown as the raw value after a yuan sign, so "29.9" becomes "¥29.9" with no
        // rounding or formatting.
        helper.setText(R.id.tv_goods_name,item.getGoods_name())
                .setText(R.id.tv_sub_title,item.getSubtitle())
                .setText(R.id.tv_course_label,item.getSold())
                .setText(R.id.tv_course_price,"¥"+item.getPrice());

        RecyclerView rvLabel = helper.getView(R.id.rv_label);
        // A new layout manager and label adapter are built on every bind, so a recycled row never
        // keeps the previous item's labels.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvLabel.setLayoutManager(linearLayoutManager);
        V2CourseLabelAdapter adapter = new V2CourseLabelAdapter(null);
        rvLabel.setAdapter(adapter);
        adapter.setList(item.getLabel_list());
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                // It does not matter which label was tapped; every label leads to the same course
                // id.
                if (view.getId() == R.id.mTvText) {
                    getContext().startActivity(new Intent(getContext(), BookDetailsActivity.class).putExtra("id", item.getId()));
                }
            }
        });


        helper.getView(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This captures the item bound right now, and it is set again on each bind, so a
                // recycled row opens the course it currently shows.
                getContext().startActivity(new Intent(getContext(), BookDetailsActivity.class).putExtra("id", item.getId()));

            }
        });
    }
}
