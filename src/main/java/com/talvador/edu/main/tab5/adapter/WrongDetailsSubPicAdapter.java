/*
 * Binds answer options whose title is an image. The title string is loaded as an image into
 * mIvTitle, the option text is set, and the status picks text color, outline background and mark
 * icon in the same way as WrongDetailsSubAdapter, but with no question-type switch.
 */
package com.talvador.edu.main.tab5.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.WrongDetailsEntity;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

/**
 * Description:This is WrongDetailsSubPicAdapter
 */
public class WrongDetailsSubPicAdapter extends BaseQuickAdapter<WrongDetailsEntity.SolutionBean, BaseViewHolder> {


    public WrongDetailsSubPicAdapter( @Nullable List<WrongDetailsEntity.SolutionBean> data) {
        super(R.layout.item_tab2_answer_sub_pic, data);
        // Taps on an option's outline layout arrive as child clicks on the adapter.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WrongDetailsEntity.SolutionBean item) {
        LinearLayout mLayout=helper.getView(R.id.mLayout);
        ImageView mIvSelect=helper.getView(R.id.mIvSelect);
        TextView mTvText=helper.getView(R.id.mTvText);
        mTvText.setText(item.getOptions());
        // The default list icon shows while loading and if the load fails, so a bad title still
        // leaves a picture in place.
        ImageLoader.with(getContext())
                .load(item.getTitle())
                .error(R.mipmap.icon_default_list)
                .placeholder(R.mipmap.icon_default_list)
                .into((ImageView)  helper.getView(R.id.mIvTitle));

        // Statuses "1" and "2" show the mark icon with the right or wrong image; "3" and "4" hide
        // it, with "3" keeping the right-answer outline and "4" the plain one. Any other status
        // leaves the recycled row's styling.
        switch (item.getStatus()){
            case "1"://当前选择的 正确
                mTvText.setTextColor(Color.parseColor("#3cd95d"));
                mLayout.setBackgroundResource(R.drawable.answer_green_line_bg);
                mIvSelect.setVisibility(View.VISIBLE);
                mIvSelect.setImageResource(R.mipmap.icon_answer_list_true);
                break;
            case "2"://当前选择的 错误
                mTvText.setTextColor(Color.parseColor("#fe7a79"));
                mLayout.setBackgroundResource(R.drawable.answer_red_line_bg);
                mIvSelect.setVisibility(View.VISIBLE);
                mIvSelect.setImageResource(R.mipmap.icon_answer_list_error);
                break;
            case "3"://未选择 但是是正确的
                mTvText.setTextColor(Color.parseColor("#3cd95d"));
                mLayout.setBackgroundResource(R.drawable.answer_green_line_bg);
                mIvSelect.setVisibility(View.GONE);
                break;
            case "4"://不是正确答案 灰色就行
                mTvText.setTextColor(Color.parseColor("#333333"));
                mLayout.setBackgroundResource(R.drawable.answer_line_bg);
                mIvSelect.setVisibility(View.GONE);
                break;
        }
    }
}
