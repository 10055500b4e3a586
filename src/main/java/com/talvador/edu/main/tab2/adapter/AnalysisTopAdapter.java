/*
 * Binds each analysed question to a numbered badge whose look depends on two entity flags: the
 * selected flag swaps the red and white styling and shows the arrow, and is_ok picks the correct
 * or error icon. Taps on mLayout are registered as child clicks so a listener set on the adapter
 * receives them.
 */
package com.talvador.edu.main.tab2.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.AnalysisEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/*
    tab2--解析-----题目
 */
public class AnalysisTopAdapter extends BaseQuickAdapter<AnalysisEntity, BaseViewHolder> {
    public AnalysisTopAdapter(List<AnalysisEntity> data) {
        super(R.layout.item_tab2_analysis_top, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AnalysisEntity item) {
        TextView mTvNum = helper.getView(R.id.mTvNum);

        // Shows the 1-based adapter position. Addition runs left to right, so position 2 becomes 3
        // and then the string "3"; the empty string only turns the number into text.
        mTvNum.setText(helper.getAdapterPosition() + 1 + "");
        // A selected item flips the colours to a white circle with red text, and an unselected
        // item gets a red circle with white text.
        mTvNum.setBackgroundResource(item.isSelect() ? R.drawable.circle_white_no_stroke_bg : R.drawable.circle_red_bg);
        mTvNum.setTextColor(Color.parseColor(item.isSelect() ? "#f50200" : "#ffffff"));
        // Only an is_ok of exactly "1" shows the correct icon; any other value shows the error
        // icon.
        helper.setImageResource(R.id.mIvError, item.getIs_ok().equals("1") ? R.mipmap.icon_true_small : R.mipmap.icon_error_small);
        helper.setGone(R.id.mIvArrows, !item.isSelect());
    }
}
