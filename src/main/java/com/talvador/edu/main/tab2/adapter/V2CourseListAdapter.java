/*
 * Binds a course goods row with its cover image, name, subtitle, sold text, price and a horizontal
 * strip of labels. A tap on a label's text or on the row container starts BookDetailsActivity with
 * the goods id in the "id" extra.
 */
package com.talvador.edu.main.tab2.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2GoodsEntity;
import com.talvador.edu.main.tab1.adapter.V2CourseLabelAdapter;
import com.talvador.edu.main.tab1.book.details.BookDetailsActivity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

public class V2CourseListAdapter extends BaseQuickAdapter<V2GoodsEntity, BaseViewHolder> {

	public V2CourseListAdapter(List<V2GoodsEntity> data) {
		super(R.layout.item_tab1_v2_course_list, data);
		addChildClickViewIds(R.id.ll_layout);
	}

	@Override
	protected void convert(BaseViewHolder holder, V2GoodsEntity item) {
		// face_url1 is used first; when it is null or empty the cover falls back to face_url.
		ImageLoader.with(getContext())
				.load(TextUtils.isEmpty(item.getFace_url1()) ? item.getFace_url() : item.getFace_url1())
				.transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5)))
				.error(R.mipmap.icon_default_list)
				.placeholder(R.mipmap.icon_default_list)
				.into((ImageView) holder.getView(R.id.iv_cover));

		// The price gets a yuan sign in front, so a price of 99 shows as ¥99.
		holder.setText(R.id.tv_goods_name, item.getGoods_name())
				.setText(R.id.tv_sub_title, item.getSubtitle())
				.setText(R.id.tv_course_label, item.getSold())
				.setText(R.id.tv_course_price, "¥" + item.getPrice());

		// Each bind builds a new layout manager and label adapter, so the strip is rebuilt from
		// this item's label list whenever the row is recycled.
		RecyclerView rv_label = holder.getView(R.id.rv_label);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(RecyclerView.HORIZONTAL);
		rv_label.setLayoutManager(layoutManager);
		V2CourseLabelAdapter v2CourseLabelAdapter = new V2CourseLabelAdapter(null);
		rv_label.setAdapter(v2CourseLabelAdapter);
		v2CourseLabelAdapter.setList(item.getLabel_list());
		// Only taps on a label's mTvText view open details, and the id comes from the captured row
		// item, not from the tapped label.
		v2CourseLabelAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				if (view.getId() == R.id.mTvText) {
					getContext().startActivity(new Intent(getContext(), BookDetailsActivity.class)
							.putExtra("id", item.getId())
					);
				}
			}
		});

		// This listener on the row container opens the same details screen as a label tap.
		holder.getView(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getContext().startActivity(new Intent(getContext(), BookDetailsActivity.class)
						.putExtra("id", item.getId())
				);
			}
		});

	}
}
