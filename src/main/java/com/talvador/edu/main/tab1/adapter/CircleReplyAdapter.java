/*
 * Renders each reply as one text line: the nickname, a full-width colon and the reply text, with
 * the nickname part greyed.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CommentsEntity;

import java.util.List;

public class CircleReplyAdapter extends BaseQuickAdapter<CommentsEntity.ReplyListBean, BaseViewHolder> {

    public CircleReplyAdapter(List<CommentsEntity.ReplyListBean> data) {
        super(R.layout.item_tab1_v2_circle_details_sub, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final CommentsEntity.ReplyListBean item) {

        TextView mTvContents = helper.getView(R.id.mTvContents);
        // The full-width "：" is part of the prefix, so it is greyed too. For nickname "Ann" the
        // prefix "Ann：" has length 4, so characters 0 to 3 get the colour span.
        String prefix = item.getNickname() + "：";
        String text = prefix + item.getContents();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.c_999));
        // The span covers only the prefix, so the reply text after it keeps the view's own colour.
        spannableStringBuilder.setSpan(foregroundColorSpan,0,prefix.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        mTvContents.setText(spannableStringBuilder);
    }
}
