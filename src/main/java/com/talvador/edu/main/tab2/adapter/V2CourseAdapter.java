/*
 * Binds course goods cards: cover image, name, subtitle, sold text, price, and a horizontal strip
 * of labels. Each bind builds a fresh CourseLabelAdapter for the row's nested RecyclerView. A tap
 * on a label's mTvText opens BookDetailsActivity with the item's id under the "id" extra. A tap on
 * ll_layout, handled by the click listener set in convert, opens the same screen the same way.
 */
package com.talvador.edu.main.tab2.adapter;

import android.content.Intent;
import android.text.TextUtils;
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
import com.talvador.edu.main.tab1.adapter.CourseLabelAdapter;
import com.talvador.edu.main.tab1.book.details.BookDetailsActivity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

public class V2CourseAdapter extends BaseQuickAdapter<V2GoodsEntity, BaseViewHolder> {

    public V2CourseAdapter(List<V2GoodsEntity> data) {
        super(R.layout.item_tab1_v2_course_list, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, V2GoodsEntity item) {
        // face_url1 is preferred; face_url is used only when face_url1 is null or empty.
        ImageLoader.with(getContext())
                .load(TextUtils.isEmpty(item.getFace_url1()) ? item.getFace_url() : item.getFace_url1())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5.0F)))
                .error(R.mipmap.icon_default_list)
                .placeholder(R.mipmap.icon_default_list)
                .into((ImageView) helper.getView(R.id.iv_cover));
        helper
                .setText(R.id.tv_goods_name, item.getGoods_name())
                .setText(R.id.tv_sub_title, item.getSubtitle())
                .setText(R.id.tv_course_label, item.getSold())
                .setText(R.id.tv_course_price, "¥" + item.getPrice());

        RecyclerView mRvLabel = helper.getView(R.id.rv_label);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvLabel.setLayoutManager(layoutManager);
        // A new layout manager and label adapter are created on every bind, so a recycled row
        // never keeps the previous item's labels.
        CourseLabelAdapter mCourseLabelAdapter = new CourseLabelAdapter(null);
        mRvLabel.setAdapter(mCourseLabelAdapter);
        mCourseLabelAdapter.setList(item.getLabel_list());
        // The anonymous listener captures this bind's item, and a rebind installs a new listener,
        // so a tap always opens the item currently shown.
        mCourseLabelAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.mTvText:
                        // Label taps and row taps pass the same id under the same "id" key, so
                        // both open the same details screen.
                        getContext().startActivity(new Intent(getContext(), BookDetailsActivity.class).putExtra("id", item.getId()));
                        break;
                }
            }
        });

        helper.getView(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), BookDetailsActivity.class).putExtra("id", item.getId()));
            }
        });
    }
}
