/*
 * Shows one major category per row, with a nested vertical list of its third-level majors. A click
 * on a nested major's text opens MajorDetailsActivity with that major's name and id. When
 * setSelect(true) has put the adapter in edit mode, the click instead passes the major's id to the
 * registered OnEditClickListener.
 */
package com.talvador.edu.main.tab3.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.MajorEntity;
import com.talvador.edu.main.tab3.searchMajor.details.MajorDetailsActivity;

import java.util.List;

/**
 * 子分类
 */
public class SchoolMajorSubAdapter extends BaseQuickAdapter<MajorEntity, BaseViewHolder> {

    /**
     * 是否为编辑状态
     */
    private boolean isSelect = false;

    public SchoolMajorSubAdapter(List<MajorEntity> data) {

        super(R.layout.item_tab3_school_major_sub, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, MajorEntity item) {

        holder.setText(R.id.mTvMajor_name, item.getMajor_name());


        // Each bind creates a new nested adapter for this row's major_list, so rows never share a
        // nested list.
        SchoolMajorThreeAdapter mThreeAdapter = new SchoolMajorThreeAdapter(null);

        RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mRecyclerView.setAdapter(mThreeAdapter);

        mThreeAdapter.setList(item.getMajor_list());

        mThreeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The data comes from the nested adapter passed in, so position indexes this row's
                // third-level majors.
                List<MajorEntity.MajorListBean> data = adapter.getData();

                switch (view.getId()) {
                    case R.id.mTvText:

                        // isSelect is read at click time, so setSelect takes effect on the next
                        // click without rebinding any rows.
                        if (isSelect) {

                            // If no listener is registered, a click in edit mode does nothing.
                            if (mOnEditClickListener != null) {
                                mOnEditClickListener.onEditClick(data.get(position).getId());
                            }

                        } else {
                            getContext().startActivity(new Intent(getContext(), MajorDetailsActivity.class)
                                    .putExtra("title", data.get(position).getMajor_name())
                                    .putExtra("id", data.get(position).getId()));
                        }


                        break;

                    default:
                        break;
                }
            }
        });


    }


    /**
     * Changes only how clicks behave; the rows are not redrawn.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }


    /**
     * 编辑点击事件
     */
    public interface OnEditClickListener {

        void onEditClick(String id);

    }

    private OnEditClickListener mOnEditClickListener;

    //设置编辑点击监听

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {

        this.mOnEditClickListener = onEditClickListener;

    }
}
