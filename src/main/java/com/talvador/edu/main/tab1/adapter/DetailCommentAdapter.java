/*
 * Renders a pageable list of comments. Each row shows the commenter's avatar, nickname, time, text
 * and praise count, an icon that reflects whether the current user praised it, and an optional
 * administrator reply with a tinted prefix. Implementing LoadMoreModule lets the host attach
 * load-more paging, and taps on the praise area arrive as child clicks.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CommentEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.widget.CircleImageView;

import java.util.List;

public class DetailCommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> implements LoadMoreModule {
    public DetailCommentAdapter(List<CommentEntity> data) {
        super(R.layout.item_tab1_information_details, data);
        addChildClickViewIds(R.id.mLayZan);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommentEntity item) {
        // The default head icon stands in while the portrait loads and also when it fails to load.
        ImageLoader.with(getContext())
                .load(item.getPortrait())
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .into((CircleImageView) holder.getView(R.id.mIvHead));
        holder.setText(R.id.mTvNickname, item.getNickname())
                .setText(R.id.mTvCreate_time, item.getCreate_time_user())
                .setText(R.id.mTvContents_user, item.getContents_user())
                .setText(R.id.mTvZan, item.getPraise_user());
        ImageView mIvZan = (ImageView) holder.getView(R.id.mIvZan);
        // Only the exact string "1" counts as praised; any other value, including null, shows the
        // unpraised icon.
        if (TextUtils.equals(item.getIs_user_praise(), "1")) {
            mIvZan.setImageResource(R.mipmap.icon_v2_circle_list_zan);
        } else {
            mIvZan.setImageResource(R.mipmap.icon_v2_circle_list_un_zan);
        }
        TextView mTvContents = (TextView) holder.getView(R.id.mTvContents);
        // Both branches set visibility because rows are recycled, and a row that hid the reply
        // must show it again for the next comment that has one.
        if (TextUtils.isEmpty(item.getContents())) {
            mTvContents.setVisibility(View.GONE);
        } else {
            mTvContents.setVisibility(View.VISIBLE);
            String value = "管理员回复：" + item.getContents();
            //2.创建字符串
            SpannableStringBuilder builder = new SpannableStringBuilder(value);
            //3.创建前景色对象并赋值某一部分文字需要的颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.title_bg));
            //4.设置
            builder.setSpan(colorSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTvContents.setText(builder);
        }
    }
}
