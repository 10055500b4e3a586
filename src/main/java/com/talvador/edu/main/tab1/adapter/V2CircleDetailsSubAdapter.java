/*
 * Draws one reply under a comment as a single text made of the nickname, a full-width colon and
 * the contents, with the nickname part in grey.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CommentsEntity;

import java.util.List;

public class V2CircleDetailsSubAdapter extends BaseQuickAdapter<CommentsEntity.ReplyListBean, BaseViewHolder> {

    public V2CircleDetailsSubAdapter(List<CommentsEntity.ReplyListBean> data) {
        super(R.layout.item_tab1_v2_circle_details_sub, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsEntity.ReplyListBean item) {
        TextView tvContent=helper.getView(R.id.mTvContents);
        String prefix=(item.getNickname()+"：");
        String text=prefix+item.getContents();
        SpannableStringBuilder stringBuilder=new SpannableStringBuilder(text);
        ForegroundColorSpan mSpan=new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.c_999));
        // The c_999 grey span covers only the prefix. For example, nickname "Li" and contents "ok"
        // give "Li：ok" with the first three characters grey, while the contents keep the
        // TextView's own colour.
        stringBuilder.setSpan(mSpan,0,prefix.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvContent.setText(stringBuilder);
    }

}
