/*
 * Shows a heading per MajorEntity with a nested vertical MajorThreeAdapter list of its sub-majors.
 * Clicks on a sub-major's mTvText are routed by the editMode flag. In edit mode the sub-major id
 * goes to the registered OnEditClickListener; otherwise MajorDetailsActivity starts with the
 * sub-major's name and id. editMode and the listener are adapter-wide fields read at click time,
 * so setEditMode also affects rows that are already bound.
 */
package com.talvador.edu.main.tab3.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.MajorEntity;
import com.talvador.edu.main.tab3.searchMajor.details.MajorDetailsActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.NonNull;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class MajorSubAdapter extends BaseQuickAdapter<MajorEntity, BaseViewHolder> {

    /**
     * This field may stay null. The click handler checks it before calling, so an edit-mode click
     * with no listener set does nothing.
     */
    private OnEditClickListener onEditClickListener;
    private boolean editMode = false;

    /**
     * No child-click ids are registered on the outer row; clicks are only handled through each
     * nested MajorThreeAdapter.
     */
    public MajorSubAdapter(List<MajorEntity> data) {
        super(R.layout.item_tab3_school_major_sub, data);


    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MajorEntity item) {

        helper.setText(R.id.mTvMajor_name, item.getMajor_name());


        // A new nested adapter and listener are made per bind, so a recycled row's sub-major list
        // and click handling always belong to the item being bound.
        MajorThreeAdapter labelAdapter = new MajorThreeAdapter(null);
        RecyclerView recyclerView = helper.getView(R.id.mRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(labelAdapter);
        labelAdapter.setList(item.getMajor_list());
        labelAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the nested adapter's data, which is the getMajor_list() list
                // passed to setList, not the outer list of MajorEntity.
                List<MajorEntity.MajorListBean> datas = adapter.getData();
                if (view.getId() == R.id.mTvText) {
                    // in edit mode a click selects the major instead of opening its details
                    if (editMode) {
                        if (onEditClickListener != null) {
                            onEditClickListener.onIdSelected(datas.get(position).getId());
                        }
                    } else {
                        getContext().startActivity(new Intent(getContext(), MajorDetailsActivity.class)
                                .putExtra("title", datas.get(position).getMajor_name())
                                .putExtra("id", datas.get(position).getId()));

                    }
                }
            }
        });


    }

    /**
     * The listener is only consulted while editMode is true.
     */
    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }

    /**
     * No refresh is triggered here. The flag changes only what the next click does, not how rows
     * are drawn.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }



    public interface OnEditClickListener {
        void onIdSelected(String id);
    }
}
