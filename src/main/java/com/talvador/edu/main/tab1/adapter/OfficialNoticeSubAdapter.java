/*
 * Draws one stage per entry: its time name, its category name, and a cell width that splits the
 * usable screen width by the column count. The colors of the left and right lines, the center dot
 * and the label depend on whether the current time is before, inside or after the stage's start
 * and end times. setColumnCount changes the width only for rows bound after the call.
 */
package com.talvador.edu.main.tab1.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2OfficialNoticeEntity;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

public class OfficialNoticeSubAdapter extends BaseQuickAdapter<V2OfficialNoticeEntity.SubListBean, BaseViewHolder> {
    /**
     * Read on each bind: 1 gives full width, 2 gives half and 3 or more gives a third. Zero or a
     * negative value leaves the layout's own width unchanged.
     */
    private int columnCount = 1; // 默认列数

    public OfficialNoticeSubAdapter(List<V2OfficialNoticeEntity.SubListBean> data) {
        super(R.layout.item_tab1_v2_official_notice_sub, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, V2OfficialNoticeEntity.SubListBean item) {
        holder.setText(R.id.tv_time_name, item.getTime_name());

        LinearLayout mLayout = holder.getView(R.id.mLayout);
        ViewGroup.LayoutParams layoutParams = mLayout.getLayoutParams();
        // Usable width is the screen width less 40 dp. For example, a screen 1080 px wide at 3x
        // density gives 1080 - 120 = 960 px, so two columns are 480 px each and three are 320 px.
        int width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(40.0F);
        if (columnCount == 1) {
            layoutParams.width = width;
        } else if (columnCount == 2) {
            layoutParams.width = width / 2;
        } else if (columnCount >= 3) {
            layoutParams.width = width / 3;
        }
        mLayout.setLayoutParams(layoutParams);

        LinearLayout ll_layout = holder.getView(R.id.ll_layout);
        View v_left = holder.getView(R.id.v_left);
        View v_right = holder.getView(R.id.v_right);
        View v_center = holder.getView(R.id.v_center);
        TextView tv_category_name = (TextView) holder.getView(R.id.tv_category_name);
        tv_category_name.setText(item.getCategory_name());
        // Times are compared in whole seconds, so start_time and end_time must be Unix seconds,
        // not milliseconds.
        long nowTime = System.currentTimeMillis() / 1000;
        long startTime = item.getStart_time();
        long endTime = item.getEnd_time();
        // A stage that has not started is grey and not bold. Finished and running stages both have
        // red lines and dot with a bold label; the label is black when finished and red while
        // running. A time equal to the start or end counts as running.
        if (nowTime < startTime) {
            ll_layout.setBackgroundResource(R.mipmap.icon_v2_notice_date_gray);
            v_left.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cEAEEF7));
            v_right.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cEAEEF7));
            v_center.setBackgroundResource(R.drawable.circle_v2_notice_un_select);
            tv_category_name.setTextColor(ContextCompat.getColor(getContext(), R.color.c717171));
            tv_category_name.getPaint().setFakeBoldText(false);
        } else if (nowTime > endTime) {
            ll_layout.setBackgroundResource(R.mipmap.icon_v2_notice_date_white);
            v_left.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cDE2020));
            v_right.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cDE2020));
            v_center.setBackgroundResource(R.drawable.circle_v2_notice_select);
            tv_category_name.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            tv_category_name.getPaint().setFakeBoldText(true);
        } else { // 正在进行中
            ll_layout.setBackgroundResource(R.mipmap.icon_v2_notice_date_white);
            v_left.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cDE2020));
            v_right.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cDE2020));
            v_center.setBackgroundResource(R.drawable.circle_v2_notice_select);
            tv_category_name.setTextColor(ContextCompat.getColor(getContext(), R.color.cDE2020));
            tv_category_name.getPaint().setFakeBoldText(true);
        }
    }

    public void setColumnCount(int column) {
        columnCount = column;
    }
}
