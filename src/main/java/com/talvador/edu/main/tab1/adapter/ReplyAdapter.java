/*
 * Binds a paged reply list, with load-more support from LoadMoreModule. Each entry shows avatar,
 * nickname, update time, like count and state, a VIP badge and the content. When the entry's type
 * is "2", the content is prefixed with 回复@nickname and the @nickname part is colored blue. Taps on
 * the like area and the reply button are reported as child clicks.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.ReplyEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.widget.CircleImageView;

import java.util.List;

/**
 * Implementing LoadMoreModule lets the adapter library attach its load-more footer and paging
 * hooks to this adapter.
 */
public class ReplyAdapter extends BaseQuickAdapter<ReplyEntity.CommentListBean, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    public ReplyAdapter(List<ReplyEntity.CommentListBean> data) {
        super(R.layout.item_tab2_reply, data);
        addChildClickViewIds(R.id.mLayZan, R.id.mTvReply);
    }

    @Override
    public void convert(BaseViewHolder helper, final ReplyEntity.CommentListBean item) {
        TextView mTvContents = helper.getView(R.id.mTvContents);
        // Only type "2" gets the reply prefix; any other value, including null, shows the plain
        // contents.
        if (TextUtils.equals(item.getType(), "2")) {
            String to_user_nickname = item.getTo_user_nickname();
            // The leading space separates the target nickname from the reply text.
            String contents = " " + item.getContents();
            String text = "回复@" + to_user_nickname + contents;
            SpannableStringBuilder builder = new SpannableStringBuilder(text);

            //“@昵称”部分显示为蓝色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.blue));

            // "回复" takes indexes 0 and 1, so "@" sits at 2, and the end 3 + length covers "@" plus
            // the nickname. For example, "回复@Wang hi" gives a span from 2 to 7 (exclusive), which
            // colors "@Wang".
            builder.setSpan(foregroundColorSpan, 2, (3 + to_user_nickname.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTvContents.setText(builder);
        } else {
            mTvContents.setText(item.getContents());
        }
        ImageLoader.with(getContext())
                .load(item.getPortrait())
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .into((CircleImageView) helper.getView(R.id.mIvHead));
        // The time label shows update_time, not a creation time.
        helper.setText(R.id.mTvNickname, item.getNickname())
                .setText(R.id.mTvTime, item.getUpdate_time())
                .setText(R.id.mTvZan, item.getLike_num())
        ;
        // The like icon and count color switch only when is_like is exactly "1".
        helper.setImageResource(R.id.mIvZan, TextUtils.equals("1", item.getIs_like()) ? R.mipmap.icon_zan_small : R.mipmap.icon_un_zan_small);
        helper.setTextColor(R.id.mTvZan, TextUtils.equals("1", item.getIs_like()) ? getContext().getResources().getColor(R.color.text_bg) : getContext().getResources().getColor(R.color.c_666));

        ImageView mIvVip = helper.getView(R.id.mIvVip);
        mIvVip.setVisibility(TextUtils.equals(item.getIs_vip(), "1") ? View.VISIBLE : View.GONE);
    }
}
