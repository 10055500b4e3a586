/*
 * Binds the teacher rows of a shop detail screen: the avatar goes into a circular image view
 * through ImageLoader, followed by the teacher's name and subtitle.
 */
package com.talvador.edu.main.tab4.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2ShopDetailsEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.widget.CircleImageView;

import java.util.List;
import org.jetbrains.annotations.NotNull;

public class TeacherAdapter extends BaseQuickAdapter<V2ShopDetailsEntity.TeacherListBean, BaseViewHolder> {
    public TeacherAdapter(List<V2ShopDetailsEntity.TeacherListBean> data) {
        // No child-click views are registered, so a listener on this adapter only gets whole-item
        // clicks.
        super(R.layout.item_tab4_v2_shop_teacher, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, V2ShopDetailsEntity.TeacherListBean item) {
        // icon_head is passed to error. The iv_head view must be a CircleImageView, or the cast
        // throws ClassCastException.
        ImageLoader.with(getContext())
                .load(item.getPic_url())
                .error(R.mipmap.icon_head)
                .into((CircleImageView) holder.getView(R.id.iv_head));
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_sub_title, item.getSubtitle());
    }
}
