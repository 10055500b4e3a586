/*
 * Binds comment entries. Each row shows the avatar, nickname, time, comment text, the title the
 * comment belongs to, and a like icon chosen by whether the like flag equals "1". Taps on the
 * comment, like and row areas come back to the host as child clicks.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2MyCommentEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.widget.CircleImageView;

import java.util.List;

public class MyCommentAdapter extends BaseQuickAdapter<V2MyCommentEntity, BaseViewHolder> {
    public MyCommentAdapter(List<V2MyCommentEntity> data) {
        super(R.layout.item_tab1_v2_my_comment, data);
        addChildClickViewIds(R.id.ll_common, R.id.ll_zan, R.id.ll_layout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, V2MyCommentEntity item) {
        // Only an error image is set, so the default head icon appears when the portrait fails to
        // load, with no placeholder while it loads.
        ImageLoader.with(getContext())
                .load(item.getPortrait())
                .error(R.mipmap.icon_head)
                .into((CircleImageView) holder.getView(R.id.iv_head));
        holder.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_time, item.getCreate_time_text())
                .setText(R.id.tv_contents, item.getContents())
                .setText(R.id.tv_title, item.getTitle())
                .setImageResource(R.id.mIvZan, TextUtils.equals(item.getIs_like(), "1") ? R.mipmap.icon_v2_circle_list_zan : R.mipmap.icon_v2_circle_list_un_zan);
    }
}
