/*
 * Binds the teacher entries of shop details. Each row shows a round head image loaded from
 * pic_url, with the default head icon if loading fails, plus the teacher's name and subtitle.
 */
package com.talvador.edu.main.tab4.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2ShopDetailsEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.widget.CircleImageView;

import java.util.List;

public class V2ShopTeacherAdapter extends BaseQuickAdapter<V2ShopDetailsEntity.TeacherListBean, BaseViewHolder> {

    public V2ShopTeacherAdapter(List<V2ShopDetailsEntity.TeacherListBean> list) {
        super(R.layout.item_tab4_v2_shop_teacher, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2ShopDetailsEntity.TeacherListBean item) {
        ImageLoader.with(getContext()).load(item.getPic_url()).error(R.mipmap.icon_head).into((CircleImageView) holder.getView(R.id.iv_head));
        // setText returns the holder, so both text fields are set in one chained call.
        holder.setText(R.id.tv_name, item.getName()).setText(R.id.tv_sub_title, item.getSubtitle());
    }
}
