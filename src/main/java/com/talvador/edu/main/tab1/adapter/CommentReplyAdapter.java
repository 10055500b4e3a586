/*
 * Renders each inline reply as one text line, "nickname：contents", with a span coloring the
 * nickname and its full-width colon gray.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CommentsEntity;

import java.util.List;

public class CommentReplyAdapter extends BaseQuickAdapter<CommentsEntity.ReplyListBean, BaseViewHolder> {

    public CommentReplyAdapter(List<CommentsEntity.ReplyListBean> data) {
        super(R.layout.item_tab2_circle_details_sub, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final CommentsEntity.ReplyListBean item) {
        TextView mTvContents = helper.getView(R.id.mTvContents);
        // The colon is full-width and is counted in nickname.length(). For example, "Li" becomes
        // "Li：" with length 3, so the span covers indexes 0 to 2.
        String nickname = item.getNickname() + "：";
        String text = nickname + item.getContents();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.c_666));
        // SPAN_EXCLUSIVE_INCLUSIVE would also color text inserted at the span's end. The builder
        // is not edited after this, so only the prefix is colored.
        builder.setSpan(foregroundColorSpan, 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        mTvContents.setText(builder);
    }
}
