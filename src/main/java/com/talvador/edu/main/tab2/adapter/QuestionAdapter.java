/*
 * Binds a grid cell that shows one exercise category's cover image, sized from the screen width,
 * and reports cover taps through the child click listener.
 */
package com.talvador.edu.main.tab2.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.DoExerciseTypeEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<DoExerciseTypeEntity, BaseViewHolder> {

	public QuestionAdapter(List<DoExerciseTypeEntity> data) {
		super(R.layout.item_tab1_home_information, data);
		addChildClickViewIds(R.id.mIvCover);

	}

	@Override
	protected void convert(BaseViewHolder holder, DoExerciseTypeEntity item) {
		ImageView mIvCover = holder.getView(R.id.mIvCover);
		ViewGroup.LayoutParams layoutParams = mIvCover.getLayoutParams();
		// Two cells share the width left after 90 px of margins, and the height keeps a 495:240
		// ratio with integer division, so a 1080 px screen gives 495 by 240.
		layoutParams.width = (ScreenUtils.getScreenWidth() - 90) / 2;
		layoutParams.height = layoutParams.width * 240 / 495;
		mIvCover.setLayoutParams(layoutParams);
		// The image is center-cropped, then given 5 dp rounded corners, with the same default icon
		// shown while loading and on failure.
		ImageLoader.with(getContext())
				.load(item.getPic_url())
				.transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5)))
				.placeholder(R.mipmap.icon_default_list_two)
				.error(R.mipmap.icon_default_list_two)
				.into(mIvCover);
	}

}
