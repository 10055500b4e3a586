package com.talvador.edu.main.tab3.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.e0_2;
import com.bumptech.glide.load.resource.bitmap.l_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.AssistEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

import j8.d_2;

public class AssistAdapter extends BaseQuickAdapter<AssistEntity.DatalistBean, BaseViewHolder> {
    public AssistAdapter(List<AssistEntity.DatalistBean> data) {
        super(R.layout.item_tab3_assist, data);
        r(R.id.mLayout);
    }

    @Override
    public void convert(@d_2 BaseViewHolder helper, AssistEntity.DatalistBean item) {

        ImageView mIvCover = helper.getView(R.id.mIvCover);
        // The 5 goes through ScreenUtils.dpToPx, so the value given to e0_2 follows screen
        // density. The same placeholder resource is passed to both x and x0.
        ImageLoader.with(getContext()).a(item.getPic_url()).P0(new l_2(), new e0_2(ScreenUtils.dpToPx(5.0F))).x(R.mipmap.icon_default_list_two).x0(R.mipmap.icon_default_list_two).l1(mIvCover);
        // The price shown is getPrice1().
        helper.setText(R.id.mTvTitle, item.getTitle()).setText(R.id.mTvPrice, item.getPrice1());

    }


}
