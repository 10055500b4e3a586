/*
 * Binds each comment on a circle details page: avatar, nickname, text, time, like count and like
 * state, reply total, VIP badge, and an inline list of replies drawn through a new
 * CircleReplyAdapter. Taps on the comment icon, the like area and the reply-total text reach the
 * item-child click listener that the host sets on this adapter.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CommentsEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.widget.CircleImageView;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CircleDetailsAdapter2 extends BaseQuickAdapter<CommentsEntity, BaseViewHolder> {

    public CircleDetailsAdapter2(List<CommentsEntity> data) {
        super(R.layout.item_tab1_v2_circle_details, data);
        // These ids are the only views in a row whose clicks this adapter reports to the
        // item-child click listener.
        addChildClickViewIds(R.id.iv_common, R.id.mLayZan, R.id.mTvMore);
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, CommentsEntity item) {

        ImageLoader.with(getContext()).load(item.getPortrait())
                .error(R.mipmap.icon_head)
                .into((CircleImageView) helper.getView(R.id.mIvHead));
        helper.setText(R.id.mTvNickname, item.getNickname())
                .setText(R.id.mTvContents, item.getContents())
                .setText(R.id.mTvMore, "共" + item.getReply_count() + "条回复 >")
                .setText(R.id.mTvTime, item.getCreate_time_text())
                .setText(R.id.mTvZan, item.getLike_num());

        // A comment counts as liked only when is_like is the string "1". Any other value, null
        // included, shows the unliked icon and the grey count colour on the next line.
        helper.setImageResource(R.id.mIvZan, TextUtils.equals("1", item.getIs_like())
                ?
                R.mipmap.icon_v2_circle_list_zan :
                R.mipmap.icon_v2_circle_list_un_zan);
        helper.setTextColor(R.id.mTvZan, TextUtils.equals("1", item.getIs_like()) ? ContextCompat.getColor(getContext(), R.color.red) : ContextCompat.getColor(getContext(), R.color.c_666));
        ImageView mIvVip = helper.getView(R.id.mIvVip);
        mIvVip.setVisibility(TextUtils.equals(item.getIs_vip(), "1") ? View.VISIBLE : View.GONE);

        LinearLayout mLayAskMore = helper.getView(R.id.mLayAskMore);
        // A null or empty reply list hides the whole reply block. Otherwise a nested adapter is
        // built on every bind, so a recycled row always shows only this comment's replies.
        if (item.getReply_list() != null && item.getReply_list().size() > 0) {
            mLayAskMore.setVisibility(View.VISIBLE);
            RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
            BaseQuickAdapter<CommentsEntity.ReplyListBean, BaseViewHolder> adapter = new CircleReplyAdapter(null);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(adapter);
            adapter.setList(item.getReply_list());
        } else {
            mLayAskMore.setVisibility(View.GONE);
        }
    }
}
