/*
 * Shows a list of shop category groups, each with a title, an arrow icon and a nested list of its
 * sub categories that is shown only when the group's is_show flag is set. Each bound row builds a
 * fresh V2ShopRootSubAdapter over that group's sub list. Tapping a sub title clears is_select on
 * every sub item of every group, marks the tapped one, rebinds the whole outer list and passes the
 * group id and sub id to the ClickListener. The caller sets the row count through setList_size so
 * that the last row's divider can be hidden.
 */
package com.talvador.edu.main.tab4.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2ShopClassifyEntity;

import java.util.List;

public class V2ShopRootAdapter extends BaseQuickAdapter<V2ShopClassifyEntity, BaseViewHolder> {

    /**
     * Row count, used only to find the last row: with a size of 5, the row at position 4 hides its
     * divider.
     */
    private int list_size = 0;
    private ClickListener mClickListener;

    public V2ShopRootAdapter(List<V2ShopClassifyEntity> list) {
        super(R.layout.item_tab4_v2_shop_root, list);
        addChildClickViewIds(R.id.ll_layout);
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, V2ShopClassifyEntity item) {
        holder.setText(R.id.tv_title, item.getCategory_name()).setImageResource(R.id.iv_down,
                item.isIs_show() ? R.mipmap.icon_v2_shop_down : R.mipmap.icon_v2_shop_right);

        View view = holder.getView(R.id.v_line);
        if (holder.getAbsoluteAdapterPosition() == list_size - 1) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        RecyclerView recyclerView = holder.getView(R.id.rv_sub);
        if (item.isIs_show()) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // A new sub adapter and layout manager are made on every bind, so the nested list always
        // shows the group's current sub_list and selection flags.
        V2ShopRootSubAdapter adapter = new V2ShopRootSubAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setList(item.getSub_list());

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                List<V2ShopClassifyEntity.SubListBean> data = baseQuickAdapter.getData();
                if (view.getId() == R.id.tv_title) {
                    // Only one sub category across all groups can be selected at a time
                    for (int i = 0; i < getData().size(); i++) {
                        for (int j = 0; j < getData().get(i).getSub_list().size(); j++) {
                            getData().get(i).getSub_list().get(j).setIs_select(false);
                        }
                    }
                    data.get(position).setIs_select(true);
                    // Refreshes the outer adapter, which rebinds every group and rebuilds its sub
                    // list, so an old highlight in another group is cleared as well.
                    notifyDataSetChanged();
                    if (mClickListener != null) {
                        mClickListener.onClick(item.getId(), data.get(position).getId());
                    }
                }

            }
        });
    }

    public void setList_size(int size) {
        this.list_size = size;
    }

    public interface ClickListener {
        void onClick(String id, String next_id);
    }
}
