/*
 * Binds each comment on a circle post's detail page: avatar, nickname, text, time, like count and
 * state, VIP badge and a "view N replies" label. When a comment has replies, a nested list
 * rendered by CommentReplyAdapter shows them inline. Taps on reply, the like area and the
 * more-replies label are reported as child clicks.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CommentsEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.widget.CircleImageView;

import java.util.List;

public class CircleDetailsAdapter extends BaseQuickAdapter<CommentsEntity, BaseViewHolder> {

    public CircleDetailsAdapter(List<CommentsEntity> data) {
        super(R.layout.item_tab1_circle_details, data);
        addChildClickViewIds(R.id.mTvReply, R.id.mLayZan, R.id.mTvMore);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, CommentsEntity item) {
        ImageLoader.with(getContext()).load(item.getPortrait()).error(R.mipmap.icon_head).into((CircleImageView) helper.getView(R.id.mIvHead));
        // The more-replies label is built from the reply count; for example, reply_count 5 gives
        // 查看5条回复.
        helper.setText(R.id.mTvNickname, item.getNickname()).setText(R.id.mTvContents, item.getContents()).setText(R.id.mTvMore, "查看" + item.getReply_count() + "条回复").setText(R.id.mTvTime, item.getCreate_time_text()).setText(R.id.mTvZan, item.getLike_num());
        // The like icon and the like-count color both depend on is_like being exactly "1"; any
        // other value, including null, shows the unliked state.
        helper.setImageResource(R.id.mIvZan, TextUtils.equals("1", item.getIs_like()) ? R.mipmap.icon_zan_small : R.mipmap.icon_un_zan_small);
        helper.setTextColor(R.id.mTvZan, TextUtils.equals("1", item.getIs_like()) ? getContext().getResources().getColor(R.color.text_bg) : getContext().getResources().getColor(R.color.c_666));

        ImageView mIvVip = helper.getView(R.id.mIvVip);
        mIvVip.setVisibility(TextUtils.equals(item.getIs_vip(), "1") ? View.VISIBLE : View.GONE);

        LinearLayout mLayAskMore = helper.getView(R.id.mLayAskMore);
        // The reply block appears only when reply_list is non-null and non-empty. Otherwise it is
        // hidden, so a recycled row never shows another comment's replies. A new child adapter is
        // built on each bind.
        if (item.getReply_list() != null && item.getReply_list().size() > 0) {
            mLayAskMore.setVisibility(View.VISIBLE);
            RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
            CommentReplyAdapter commentReplyAdapter = new CommentReplyAdapter(null);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(commentReplyAdapter);
            commentReplyAdapter.setList(item.getReply_list());
        } else {
            mLayAskMore.setVisibility(View.GONE);
        }
    }
}
