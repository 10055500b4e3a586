/*
 * Binds one grid cell per question in a report section, showing the question number and styling
 * the cell by status. Status "1", "2" and "3" each select their own circular background and text
 * colour. Any other status sets neither, so the cell keeps whatever style its view last had. The
 * tv_contents tap is registered as a child click, which V3DoExerciseReportAdapter turns into a
 * question_id callback.
 */
package com.talvador.edu.main.tab2.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3DoExerciseReportEntity;

import java.util.List;

public class V3DoExerciseReportSubAdapter extends BaseQuickAdapter<V3DoExerciseReportEntity.DatalistBean.PaperDetailBean, BaseViewHolder> {

    public V3DoExerciseReportSubAdapter(List<V3DoExerciseReportEntity.DatalistBean.PaperDetailBean> data) {
        super(R.layout.item_tab2_v3_do_exercise_report_sub, data);
        addChildClickViewIds(R.id.tv_contents);
    }

    @Override
    protected void convert(BaseViewHolder holder, V3DoExerciseReportEntity.DatalistBean.PaperDetailBean item) {
        TextView tv_contents = holder.getView(R.id.tv_contents);
        tv_contents.setText(item.getQnums());

        // TextUtils.equals accepts a null status, which simply matches none of the three cases.
        if (TextUtils.equals(item.getStatus(),"1")){
            tv_contents.setBackgroundResource(R.drawable.circle_v3_dadui_list_bg);
            tv_contents.setTextColor(ContextCompat.getColor(getContext(),R.color.c00CA9D));
        }else if (TextUtils.equals(item.getStatus(),"2")){
            tv_contents.setBackgroundResource(R.drawable.circle_v3_dacuo_list_bg);
            tv_contents.setTextColor(ContextCompat.getColor(getContext(),R.color.translucent_50_red_color));
        }else if (TextUtils.equals(item.getStatus(),"3")){
            tv_contents.setBackgroundResource(R.drawable.circle_v3_weida_list_bg);
            tv_contents.setTextColor(ContextCompat.getColor(getContext(),R.color.c_ccc));
        }

    }
}
