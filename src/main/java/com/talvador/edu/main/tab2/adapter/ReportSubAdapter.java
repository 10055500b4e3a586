/*
 * Fills the exercise report's grid of question numbers and colours each cell by its status: "1"
 * green, "2" red, "3" grey. Taps on tv_contents are delivered as child clicks.
 */
package com.talvador.edu.main.tab2.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3DoExerciseReportEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ReportSubAdapter extends BaseQuickAdapter<V3DoExerciseReportEntity.DatalistBean.PaperDetailBean, BaseViewHolder> {
    public ReportSubAdapter(List<V3DoExerciseReportEntity.DatalistBean.PaperDetailBean> data) {
        super(R.layout.item_tab2_v3_do_exercise_report_sub, data);
        addChildClickViewIds(R.id.tv_contents);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, V3DoExerciseReportEntity.DatalistBean.PaperDetailBean item) {
        TextView tv_contents = helper.getView(R.id.tv_contents);
        tv_contents.setText(item.getQnums());
        // Statuses are compared with TextUtils.equals, so null matches none of them. Any other
        // status sets neither background nor text colour, leaving whatever the recycled view
        // already had.
        if (TextUtils.equals(item.getStatus(), "1")) {
            tv_contents.setBackgroundResource(R.drawable.circle_v3_dadui_list_bg);
            tv_contents.setTextColor(ContextCompat.getColor(getContext(), R.color.c00CA9D));
        } else if (TextUtils.equals(item.getStatus(), "2")) {
            tv_contents.setBackgroundResource(R.drawable.circle_v3_dacuo_list_bg);
            tv_contents.setTextColor(ContextCompat.getColor(getContext(), R.color.translucent_50_red_color));
        } else if (TextUtils.equals(item.getStatus(), "3")) {
            tv_contents.setBackgroundResource(R.drawable.circle_v3_weida_list_bg);
            tv_contents.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ccc));
        }
    }
}
