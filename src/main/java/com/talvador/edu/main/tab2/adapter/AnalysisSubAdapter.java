/*
 * Binds each text answer option of a question to a row, styling the row by its status code and
 * hiding the option text and divider when the question type is "5". The host sets the type through
 * setQuestion_type and receives taps on the whole row through the library's child-click listener.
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

import java.util.List;

/**
 * 试题选项（文字）
 */
public class AnalysisSubAdapter extends BaseQuickAdapter<AnalysisEntity.SolutionBean, BaseViewHolder> {

    /**
     * Empty by default, so text and divider stay visible until a type is set; the setter does not
     * refresh rows, so set it before rows bind or notify the adapter afterwards.
     */
    private String question_type = "";

    public AnalysisSubAdapter(List<AnalysisEntity.SolutionBean> data) {
        super(R.layout.item_tab2_answer_sub, data);
        // Registers the row container so the child-click listener fires for a tap anywhere on an
        // option.
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    protected void convert(BaseViewHolder holder, AnalysisEntity.SolutionBean item) {
        //1,2答案  3，4试题
        LinearLayout mLayout = holder.getView(R.id.mLayout);
        ImageView mIvSelect = holder.getView(R.id.mIvSelect);
        TextView mTvText = holder.getView(R.id.mTvText);
        View mView = holder.getView(R.id.mView);
        //如果是填空题的话 //选项文字和分割线 隐藏
        mTvText.setVisibility(question_type.equals("5") ? View.GONE : View.VISIBLE);
        mView.setVisibility(question_type.equals("5") ? View.GONE : View.VISIBLE);

        // Option text fills mTvText while the title goes to mTvTitle; for type "5" only the title
        // stays visible.
        mTvText.setText(item.getOptions());
        holder.setText(R.id.mTvTitle, item.getTitle());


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
            // Status "4" is the neutral state: dark grey text, plain border and no icon.
            case "4":
                mTvText.setTextColor(Color.parseColor("#333333"));
                mLayout.setBackgroundResource(R.drawable.answer_line_bg);
                mIvSelect.setVisibility(View.GONE);
                break;
        }
    }

    public void setQuestion_type(String question_type) {
        this.question_type = question_type;
    }
}
