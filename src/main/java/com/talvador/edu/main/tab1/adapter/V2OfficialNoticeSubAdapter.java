/*
 * Binds one sub-entry of an official notice into a row whose width is a share of the screen and
 * whose look reflects where the current time falls in the entry's time window. The row width comes
 * from list_size, which the owner sets through setList_size; until then it is 1, so each row takes
 * the full width. On each bind, convert compares the device clock in seconds against the entry's
 * start_time and end_time and picks one of three styles: not yet started, already ended, or in
 * progress.
 */
package com.talvador.edu.main.tab1.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2OfficialNoticeEntity;
import com.talvador.edu.utils.ScreenUtils;

import java.util.List;

public class V2OfficialNoticeSubAdapter extends BaseQuickAdapter<V2OfficialNoticeEntity.SubListBean, BaseViewHolder> {

    /**
     * Number of entries sharing the row width: 1 gives full width, 2 gives half, and 3 or more
     * gives a third; zero or a negative value matches no branch, so the layout's own width is left
     * as it was.
     */
    private int list_size=1;

    public V2OfficialNoticeSubAdapter(List<V2OfficialNoticeEntity.SubListBean> list) {
        super(R.layout.item_tab1_v2_official_notice_sub,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2OfficialNoticeEntity.SubListBean item) {
        helper.setText(R.id.tv_time_name,item.getTime_name());
        LinearLayout layout_item=helper.getView(R.id.mLayout);
        ViewGroup.LayoutParams lp = layout_item.getLayoutParams();
        // Usable width is the screen width minus 40 dp; for example, with a 1080 px screen and 40
        // dp equal to 120 px, this is 960, so list_size 2 gives 480 and list_size 5 gives 320.
        int all_width= ScreenUtils.getScreenWidth()-ScreenUtils.dpToPx(40);
        if (list_size==1){
            lp.width=all_width;
        }else if (list_size==2){
            lp.width=all_width/2;
        }else if (list_size>=3){
            lp.width=all_width/3;
        }
        layout_item.setLayoutParams(lp);

        LinearLayout layout=helper.getView(R.id.ll_layout);
        View v_left=helper.getView(R.id.v_left);
        View v_right=helper.getView(R.id.v_right);
        View v_center=helper.getView(R.id.v_center);
        TextView tv_category_name=helper.getView(R.id.tv_category_name);
        tv_category_name.setText(item.getCategory_name());
        // Dividing by 1000 turns milliseconds into seconds, the unit the entry's start_time and
        // end_time are compared in.
        long currentTime=System.currentTimeMillis()/1000;
        long start_time=item.getStart_time();
        long end_time=item.getEnd_time();
        // Every branch sets the background, line colours, dot, text colour and bold flag, so a
        // recycled row never keeps the previous entry's style.
        if (currentTime<start_time){
            layout.setBackgroundResource(R.mipmap.icon_v2_notice_date_gray);
            v_left.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.cEAEEF7));
            v_right.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.cEAEEF7));
            v_center.setBackgroundResource(R.drawable.circle_v2_notice_un_select);
            tv_category_name.setTextColor(ContextCompat.getColor(getContext(),R.color.c717171));
            tv_category_name.getPaint().setFakeBoldText(false);
        }else if (currentTime>end_time){
            layout.setBackgroundResource(R.mipmap.icon_v2_notice_date_white);
            v_left.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.cDE2020));
            v_right.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.cDE2020));
            v_center.setBackgroundResource(R.drawable.circle_v2_notice_select);
            tv_category_name.setTextColor(ContextCompat.getColor(getContext(),R.color.black));
            tv_category_name.getPaint().setFakeBoldText(true);
        }else {
            layout.setBackgroundResource(R.mipmap.icon_v2_notice_date_white);
            v_left.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.cDE2020));
            v_right.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.cDE2020));
            v_center.setBackgroundResource(R.drawable.circle_v2_notice_select);
            tv_category_name.setTextColor(ContextCompat.getColor(getContext(),R.color.cDE2020));
            tv_category_name.getPaint().setFakeBoldText(true);
        }

    }

    /**
     * Rows already bound keep their old width until they are bound again.
     */
    public void setList_size(int list_size) {
        this.list_size = list_size;
    }
}
