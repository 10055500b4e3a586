/*
 * Binds answer options whose title is an image URL, using item_tab2_answer_sub_pic. The title
 * image is loaded through ImageLoader and the option label is shown beside it. Status codes style
 * each row the same way as in AnswerAdapter. No question-type handling is applied.
 */
package com.talvador.edu.main.tab5.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.WrongDetailsEntity;
import com.talvador.edu.utils.ImageLoader;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AnswerPicAdapter extends BaseQuickAdapter<WrongDetailsEntity.SolutionBean, BaseViewHolder> {

    public AnswerPicAdapter(List<WrongDetailsEntity.SolutionBean> data) {
        super(R.layout.item_tab2_answer_sub_pic, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, WrongDetailsEntity.SolutionBean entity) {
        LinearLayout mLayout = holder.getView(R.id.mLayout);
        ImageView mIvSelect = holder.getView(R.id.mIvSelect);
        TextView mTvText = holder.getView(R.id.mTvText);

        mTvText.setText(entity.getOptions());
        // The title string is treated as an image source. The default list icon shows while the
        // image loads and also when loading fails.
        ImageLoader.with(getContext()).load(entity.getTitle()).error(R.mipmap.icon_default_list).placeholder(R.mipmap.icon_default_list).into((ImageView) holder.getView(R.id.mIvTitle));

        // "1" and "3" are green, and only "1" adds a tick. "2" is red with a cross, and "4" is
        // neutral. Unlisted statuses keep the recycled holder's previous styling.
        switch (entity.getStatus()) {
            case "1":
                mTvText.setTextColor(Color.parseColor("#3cd95d"));
                mLayout.setBackgroundResource(R.drawable.answer_green_line_bg);

                mIvSelect.setVisibility(View.VISIBLE);
                mIvSelect.setImageResource(R.mipmap.icon_answer_list_true);
                break;
            case "2":
                mTvText.setTextColor(Color.parseColor("#fe7a79"));
                mLayout.setBackgroundResource(R.drawable.answer_red_line_bg);

                mIvSelect.setVisibility(View.VISIBLE);
                mIvSelect.setImageResource(R.mipmap.icon_answer_list_error);
                break;
            case "3":
                mTvText.setTextColor(Color.parseColor("#3cd95d"));
                mLayout.setBackgroundResource(R.drawable.answer_green_line_bg);

                mIvSelect.setVisibility(View.GONE);
                break;
            case "4":
                mTvText.setTextColor(Color.parseColor("#333333"));
                mLayout.setBackgroundResource(R.drawable.answer_line_bg);

                mIvSelect.setVisibility(View.GONE);
                break;
        }

    }
}
