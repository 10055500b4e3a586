/*
 * Renders one major row whose extra labels depend on the typeCode set by the group adapter. The
 * first label pair shows the exam type for each handled code, and a second sex-ratio or degree row
 * appears only for some codes.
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
import org.jetbrains.annotations.NotNull;

public class V2MajorItemAdapter extends BaseQuickAdapter<V2MajorEntity.MajorListBean, BaseViewHolder
        > {


    /**
     * Compared as a string in convert; the default empty string matches no case.
     */
    private String typeCode = "";

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public V2MajorItemAdapter(List<V2MajorEntity.MajorListBean> data) {
        super(R.layout.item_tab3_v2_major_three, data);
        addChildClickViewIds(R.id.ll_layout);
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, V2MajorEntity.MajorListBean item) {
        TextView tv_exam_text = helper.getView(R.id.tv_exam_text);
        TextView tv_exam_type = helper.getView(R.id.tv_exam_type);
        LinearLayout ll_sex_radio = helper.getView(R.id.ll_sex_radio);
        TextView tv_sex_radio = helper.getView(R.id.tv_sex_radio);
        TextView tv_sex_text = helper.getView(R.id.tv_sex_text);
        // For "109" the second row is GONE. "110" and "111" both show it and fill it from
        // getSex_radio, differing only in the caption. Any other code, including the empty
        // default, leaves these views as they were last bound or as the layout defines them.
        switch (typeCode) {
            case "109":
                tv_exam_text.setText("专业类型");
                tv_exam_type.setText(item.getExam_type());


                ll_sex_radio.setVisibility(View.GONE);
                break;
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
        }

        // The name and length of schooling are filled for every typeCode, outside the switch.
        helper.setText(R.id.tv_major_name, item.getMajor_name())
                .setText(R.id.tv_length_school, item.getLength_school());

    }


}
