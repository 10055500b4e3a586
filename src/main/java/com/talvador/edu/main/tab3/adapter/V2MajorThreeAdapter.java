/*
 * Binds the individual majors inside an expanded V2MajorSubAdapter group, always filling name and
 * study length and choosing the extra label-value pairs by the major_type string the parent passes
 * in. Values 110 and 111 show the second pair with different labels over the same sex_radio value,
 * while 109 relabels the first pair and hides the second.
 */
package com.talvador.edu.main.tab3.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2MajorEntity;

import java.util.List;

public class V2MajorThreeAdapter extends BaseQuickAdapter<V2MajorEntity.MajorListBean, BaseViewHolder> {
    /**
     * Starts empty, which matches none of the switch cases, so setMajor_type has to be called
     * before rows are bound for the labels to be set.
     */
    private String major_type = "";

    public V2MajorThreeAdapter(List<V2MajorEntity.MajorListBean> data) {
        super(R.layout.item_tab3_v2_major_three, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2MajorEntity.MajorListBean item) {
        TextView tv_exam_text = helper.getView(R.id.tv_exam_text);
        TextView tv_exam_type = helper.getView(R.id.tv_exam_type);
        LinearLayout ll_sex_radio = helper.getView(R.id.ll_sex_radio);
        TextView tv_sex_radio = helper.getView(R.id.tv_sex_radio);
        TextView tv_sex_text = helper.getView(R.id.tv_sex_text);
        // A value matching no case leaves these five views with whatever the layout or a recycled
        // holder last showed.
        switch (major_type) {
            case "110":
                tv_exam_text.setText("考试类型");
                tv_exam_type.setText(item.getExam_type());
                ll_sex_radio.setVisibility(View.VISIBLE);
                tv_sex_text.setText("男女比例");
                tv_sex_radio.setText(item.getSex_radio());
                break;
            case "111":
                tv_exam_text.setText("考试类型");
                tv_exam_type.setText(item.getExam_type());
                ll_sex_radio.setVisibility(View.VISIBLE);
                tv_sex_text.setText("学位类型");
                tv_sex_radio.setText(item.getSex_radio());
                break;
            case "109":
                tv_exam_text.setText("专业类型");
                tv_exam_type.setText(item.getExam_type());
                ll_sex_radio.setVisibility(View.GONE);
                break;

        }

        helper.setText(R.id.tv_major_name, item.getMajor_name())
                .setText(R.id.tv_length_school, item.getLength_school());
    }

    public void setMajor_type(String major_type) {
        this.major_type = major_type;
    }
}
