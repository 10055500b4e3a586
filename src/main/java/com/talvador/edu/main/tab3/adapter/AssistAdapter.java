/*
 * Binds each AssistEntity.DatalistBean to one item_tab3_assist row. convert loads the picture URL
 * into mIvCover, center-cropped with rounded corners, and fills the title and price text views.
 * The constructor registers mLayout as a child-click view, so taps on it reach whatever
 * OnItemChildClickListener the owning screen installs.
 */
package com.talvador.edu.main.tab3.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.AssistEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AssistAdapter extends BaseQuickAdapter<AssistEntity.DatalistBean, BaseViewHolder> {
    public AssistAdapter(List<AssistEntity.DatalistBean> data) {
        super(R.layout.item_tab3_assist, data);
        // Without this registration, taps on mLayout would not be reported to an item-child click
        // listener with the row's position.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AssistEntity.DatalistBean item) {

        ImageView mIvCover = helper.getView(R.id.mIvCover);
        // The 5 goes through ScreenUtils.dpToPx, so the value given to RoundedCorners follows screen
        // density. The same resource is passed to both error and placeholder.
        ImageLoader.with(getContext()).load(item.getPic_url()).transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(5.0F))).error(R.mipmap.icon_default_list_two).placeholder(R.mipmap.icon_default_list_two).into(mIvCover);
        // The price text is getPrice1 as given, with no formatting applied.
        helper.setText(R.id.mTvTitle, item.getTitle()).setText(R.id.mTvPrice, item.getPrice1());

    }


}
