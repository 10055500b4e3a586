/*
 * Lists major search hits with a name, a summary string and a horizontal chip row, and reports
 * taps on ll_layout as child clicks.
 */
package com.talvador.edu.main.tab3.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2MajorSearchEntity;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.NotNull;

public class V2MajorSearchAdapter extends BaseQuickAdapter<V2MajorSearchEntity, BaseViewHolder> {
    public V2MajorSearchAdapter(List<V2MajorSearchEntity> data) {
        super(R.layout.item_tab3_v2_major_search, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, V2MajorSearchEntity item) {

        helper.setText(R.id.tv_major_name, item.getMajor_name()).setText(R.id.tv_major_str,item.getMajor_str());

        // A new chip adapter is attached on each bind, so a recycled row shows only this item's
        // chips.
        V2SchoolLabelAdapter mSchoolLabelAdapter = new V2SchoolLabelAdapter(null);
        RecyclerView rv_label = helper.getView(R.id.rv_label);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_label.setLayoutManager(mLayoutManager);
        rv_label.setAdapter(mSchoolLabelAdapter);
        // Chips are length of schooling, then exam type, each skipped when null or empty. Both set
        // gives two chips, only exam type gives one, and neither gives an empty row.
        List<String> datalist = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getLength_school())) datalist.add(item.getLength_school());
        if (!TextUtils.isEmpty(item.getExam_type())) datalist.add(item.getExam_type());
        mSchoolLabelAdapter.setList(datalist);



    }
}
