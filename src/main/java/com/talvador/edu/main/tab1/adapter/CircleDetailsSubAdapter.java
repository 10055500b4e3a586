/*
 * Renders each reply under a comment as one line of text, the replier's nickname and a full-width
 * colon followed by the reply contents, with the nickname part tinted in the c_666 color.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CommentsEntity;

import java.util.List;

public class CircleDetailsSubAdapter extends BaseQuickAdapter<CommentsEntity.ReplyListBean, BaseViewHolder> {

    public CircleDetailsSubAdapter(List<CommentsEntity.ReplyListBean> data) {
        super(R.layout.item_tab2_circle_details_sub, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsEntity.ReplyListBean item) {
        TextView mTvContents = helper.getView(R.id.mTvContents);

        // String concatenation turns a null nickname or contents into the text "null" rather than
        // failing.
        String prefix = item.getNickname() + "：";
        String text = prefix + item.getContents();

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.c_666));
        // Only the prefix is tinted: for nickname "Amy" the prefix "Amy：" has length 4, so
        // characters 0 to 3 get the color.
        ssb.setSpan(fgcspan, 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvContents.setText(ssb);

    }
}
