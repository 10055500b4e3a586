/*
 * Renders a pageable comment list. Each row shows the commenter's avatar, nickname, time, text and
 * praise count, plus a praised or unpraised icon chosen by the is_user_praise flag. When a reply
 * exists, the row also shows an administrator reply with a colored prefix. LoadMoreModule lets the
 * list request further pages, and taps on the praise area go to the adapter's child click
 * listener.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CommentEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.widget.CircleImageView;

import java.util.List;

public class InformationDetailsAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> implements LoadMoreModule {

    public InformationDetailsAdapter(List<CommentEntity> data) {
        super(R.layout.item_tab1_information_details, data);
        addChildClickViewIds(R.id.mLayZan);
    }


    @Override
    protected void convert(BaseViewHolder holder, CommentEntity item) {

        ImageLoader.with(getContext())
                .load(item.getPortrait())
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .into((CircleImageView) holder.getView(R.id.mIvHead));

        holder.setText(R.id.mTvNickname, item.getNickname())
                .setText(R.id.mTvCreate_time, item.getCreate_time_user())
                .setText(R.id.mTvContents_user, item.getContents_user())
                .setText(R.id.mTvZan, item.getPraise_user());

        //默认没有点赞
        ImageView mIvZan = holder.getView(R.id.mIvZan);
        // Treats only the exact string "1" as praised; null, empty or any other value shows the
        // unpraised icon.
        if (TextUtils.equals(item.getIs_user_praise(), "1")) {
            mIvZan.setImageResource(R.mipmap.icon_v2_circle_list_zan);
        } else {
            mIvZan.setImageResource(R.mipmap.icon_v2_circle_list_un_zan);
        }

        //是否显示回复
        TextView mTvContents = holder.getView(R.id.mTvContents);
        // Hides or shows the reply on every bind, so a recycled row never keeps the previous
        // comment's reply.
        if (TextUtils.isEmpty(item.getContents())) {
            mTvContents.setVisibility(View.GONE);
        } else {
            mTvContents.setVisibility(View.VISIBLE);
            String content = "管理员回复：" + item.getContents();
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            // Indices 0 to 6 cover exactly the six characters of the administrator reply prefix,
            // so only the prefix takes the title color. EXCLUSIVE_INCLUSIVE means text inserted at
            // the end of that range would also be colored.
            style.setSpan(
                    new ForegroundColorSpan(getContext().getResources().getColor(R.color.title_bg)),
                    0,
                    6,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            );
            mTvContents.setText(style);
        }

    }
}
