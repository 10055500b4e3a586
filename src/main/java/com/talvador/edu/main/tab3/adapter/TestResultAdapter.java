/*
 * Lists schools from a test result, each with a logo, name, address, a selection icon and a
 * horizontal row of label chips built from the item's label_list. Taps on mLayout are reported as
 * child clicks.
 */
package com.talvador.edu.main.tab3.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.TestResultEntity;
import com.talvador.edu.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.NotNull;

public class TestResultAdapter extends BaseQuickAdapter<TestResultEntity.DatalistBean, BaseViewHolder> {
    public TestResultAdapter(List<TestResultEntity.DatalistBean> data) {
        super(R.layout.item_tab3_test_result, data);
        addChildClickViewIds(R.id.mLayout);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, TestResultEntity.DatalistBean item) {
        // The default list icon is shown while the logo loads and also when loading fails.
        ImageLoader.with(getContext()).load(item.getLogo()).placeholder(R.mipmap.icon_default_list).error(R.mipmap.icon_default_list).into((ImageView) helper.getView(R.id.mIvCover));

        helper.setText(R.id.mTvSchool_name, item.getSchool_name())
                .setText(R.id.mTvAddress, item.getAddress());


        // Only the select flag picks the icon, so a change shows once the row is rebound.
        helper.setImageResource(R.id.mIvSelect, item.isSelect() ?  R.mipmap.icon_pay_select : R.mipmap.icon_un_select);

        SchoolLabelAdapter mAdapter = new SchoolLabelAdapter(null);
        RecyclerView rvLabel = helper.getView(R.id.rvLabel);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLabel.setLayoutManager(mLayoutManager);
        rvLabel.setAdapter(mAdapter);

        // Only each label's title is copied out; labels titled A and B become the chip list [A,
        // B]. label_list must not be null, as size() is called on it.
        List<String> datalist = new ArrayList<>();
        for (int j = 0; j < item.getLabel_list().size(); j++) {
            datalist.add(item.getLabel_list().get(j).getTitle());
        }
        mAdapter.setList(datalist);
    }


}
