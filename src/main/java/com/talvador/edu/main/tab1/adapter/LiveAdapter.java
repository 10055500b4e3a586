/*
 * Binds live-stream cards, each with a cover sized from the screen width, a circular host
 * portrait, the nickname, the like count and the audience count. Only mLayout taps are reported.
 * The cover's layout params are rewritten on every bind, so each recycled card gets the same size.
 */
package com.talvador.edu.main.tab1.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.LiveEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;
import com.talvador.edu.widget.CircleImageView;

import java.util.List;

public class LiveAdapter extends BaseQuickAdapter<LiveEntity, BaseViewHolder> {

    public LiveAdapter(List<LiveEntity> data) {
        super(R.layout.item_tab1_live, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(BaseViewHolder holder, final LiveEntity model) {
        ImageView mIvCover = holder.getView(R.id.mIvCover);
        ViewGroup.LayoutParams layoutParams = mIvCover.getLayoutParams();
        // Half the screen width minus 12 px, so two cards fit across; a 1080 px screen gives 540 −
        // 12 = 528.
        layoutParams.width = ScreenUtils.getScreenWidth() / 2 - 12;
        // This fixes a 173:228 aspect ratio. The multiplication comes first so integer division
        // loses less: 528 × 228 = 120384, and 120384 / 173 = 695.
        layoutParams.height = layoutParams.width * 228 / 173;
        mIvCover.setLayoutParams(layoutParams);
        ImageLoader.with(getContext()).load(model.getFrontcover()).transform(
                new CenterCrop(),
                new RoundedCorners(ScreenUtils.dpToPx(10.0F))
        ).placeholder(R.mipmap.icon_default_live).error(R.mipmap.icon_default_live).into(mIvCover);
        // The portrait goes into a CircleImageView, and icon_head serves both as the loading and
        // as the failure image.
        ImageLoader.with(getContext()).load(model.getPortrait()).placeholder(R.mipmap.icon_head).error(R.mipmap.icon_head).into((CircleImageView) holder.getView(R.id.mIvHead));
        // A watcher suffix is appended to the audience count, which also turns it into text.
        holder.setText(R.id.mTvNickname, model.getNickname())
                .setText(R.id.mTvLikeCount, model.getLikeCount())
                .setText(R.id.mTvAudienceCount, model.getAudienceCount() + "人观看");
    }
}
