/*
 * Binds picture answer options: each row shows the option label, loads the option image from the
 * title URL, and sets border, text colour and tick or cross from the option status. Taps on
 * mLayout are registered as child clicks for the caller to handle.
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

import org.jetbrains.annotations.NotNull;

/*
    tab2--题目选项-图片
 */
public class SolutionPicAdapter extends BaseQuickAdapter<AnalysisEntity.SolutionBean, BaseViewHolder> {
    public SolutionPicAdapter(List<AnalysisEntity.SolutionBean> data) {
        super(R.layout.item_tab2_answer_sub_pic, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AnalysisEntity.SolutionBean item) {
        LinearLayout mLayout = helper.getView(R.id.mLayout);
        ImageView mIvSelect = helper.getView(R.id.mIvSelect);
        TextView mTvText = helper.getView(R.id.mTvText);

        mTvText.setText(item.getOptions());

        ImageView mIvTitle = helper.getView(R.id.mIvTitle);
        // The default list icon is used both while the image loads and if loading fails.
        ImageLoader.with(getContext()).load(item.getTitle())
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list).into(mIvTitle);

        // The status codes split on whether the option is the correct one and whether the user
        // picked it. Codes "3" and "1" share the green border and "1" adds a tick, while "2" gets
        // red with a cross. Other codes match no case, so the previous styling stays.
        switch (item.getStatus()) {
            //正常状态
            case "4":
                mTvText.setTextColor(Color.parseColor("#333333"));
                mLayout.setBackgroundResource(R.drawable.answer_line_bg);
                // The marker is hidden for unpicked options so a recycled row does not keep a tick
                // or cross.
                mIvSelect.setVisibility(View.GONE);
                break;
            //正确答案且未被选中
            case "3":
                mTvText.setTextColor(Color.parseColor("#3cd95d"));
                mLayout.setBackgroundResource(R.drawable.answer_green_line_bg);
                mIvSelect.setVisibility(View.GONE);
                break;
            //被选中且正确答案
            case "1":
                mTvText.setTextColor(Color.parseColor("#3cd95d"));
                mLayout.setBackgroundResource(R.drawable.answer_green_line_bg);
                mIvSelect.setVisibility(View.VISIBLE);
                mIvSelect.setImageResource(R.mipmap.icon_answer_list_true);
                break;
            //被选中且错误答案
            case "2":
                mTvText.setTextColor(Color.parseColor("#fe7a79"));
                mLayout.setBackgroundResource(R.drawable.answer_red_line_bg);
                mIvSelect.setVisibility(View.VISIBLE);
                mIvSelect.setImageResource(R.mipmap.icon_answer_list_error);
                break;
        }
    }
}
