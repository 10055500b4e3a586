/*
 * Binds each picture option of a question to a row: the option text goes into a label, the item's
 * title is loaded as an image, and the status code picks the text colour, border and result icon
 * the same way as the text-only option adapter. Taps on the whole row reach the host through the
 * library's child-click listener. Unlike the text variant it has no question-type setting, so the
 * label is never hidden.
 */
package com.talvador.edu.main.tab2.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.AnalysisEntity;
import com.talvador.edu.utils.ImageLoader;

import java.util.List;

/**
 * 试题选项（图文）
 */
public class AnalysisSubPicAdapter extends BaseQuickAdapter<AnalysisEntity.SolutionBean, BaseViewHolder> {

    public AnalysisSubPicAdapter(List<AnalysisEntity.SolutionBean> data) {
        super(R.layout.item_tab2_answer_sub_pic, data);
        // Makes the row container clickable through the adapter's child-click mechanism.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, AnalysisEntity.SolutionBean item) {
        //status 1,2答案  3，4试题
        LinearLayout mLayout = holder.getView(R.id.mLayout);
        ImageView mIvSelect = holder.getView(R.id.mIvSelect);
        TextView mTvText = holder.getView(R.id.mTvText);
        mTvText.setText(item.getOptions());

        //图文的图片
        ImageView mIvTitle = holder.getView(R.id.mIvTitle);
        // The title is handed to ImageLoader as the image source; the default list icon shows
        // while it loads and stays if loading fails.
        ImageLoader.with(getContext()).load(item.getTitle()).error(R.mipmap.icon_default_list).placeholder(R.mipmap.icon_default_list).into(mIvTitle);

        switch (item.getStatus()) {
            case "1"://正确显示对号
                mTvText.setTextColor(Color.parseColor("#3cd95d"));
                mLayout.setBackgroundResource(R.drawable.answer_green_line_bg);
                mIvSelect.setVisibility(View.VISIBLE);
                mIvSelect.setImageResource(R.mipmap.icon_answer_list_true);
                break;
            case "2"://不正确显示叉号
                mTvText.setTextColor(Color.parseColor("#fe7a79"));
                mLayout.setBackgroundResource(R.drawable.answer_red_line_bg);
                mIvSelect.setVisibility(View.VISIBLE);
                mIvSelect.setImageResource(R.mipmap.icon_answer_list_error);
                break;
            case "3"://正确不显示对号
                mTvText.setTextColor(Color.parseColor("#3cd95d"));
                mLayout.setBackgroundResource(R.drawable.answer_green_line_bg);
                mIvSelect.setVisibility(View.GONE);
                break;
            // Status "4" leaves the option unmarked: dark grey text, plain border and the icon
            // hidden.
            case "4":
                mTvText.setTextColor(Color.parseColor("#333333"));
                mLayout.setBackgroundResource(R.drawable.answer_line_bg);
                mIvSelect.setVisibility(View.GONE);
                break;
        }
    }
}
