/*
 * Shows root shop categories as expandable rows, each with a nested vertical list of
 * sub-categories, and keeps one sub-category selected across the whole tree. A row's is_show flag
 * picks both the arrow icon and whether the nested list is visible. Only the row at adapter
 * position itemCount - 1 hides its divider, so the caller must pass the list size to setItemCount.
 * Tapping a sub-category title clears is_select on every sub entry of every root and sets it on
 * the tapped entry. It then redraws all rows and reports the root id and sub id to the listener.
 */
package com.talvador.edu.main.tab4.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2ShopClassifyEntity;

import java.util.List;
import org.jetbrains.annotations.NotNull;

public class ShopClassifyAdapter extends BaseQuickAdapter<V2ShopClassifyEntity, BaseViewHolder> {
    public ShopClassifyAdapter(List<V2ShopClassifyEntity> data) {
        super(R.layout.item_tab4_v2_shop_root, data);
        // Registering ll_layout lets an OnItemChildClickListener on this adapter receive taps on
        // the root row's layout.
        addChildClickViewIds(R.id.ll_layout);
    }

    /**
     * Used only to hide the last row's divider. At its default of 0, no position equals -1, so
     * every divider stays visible.
     */
    private int itemCount = 0;
    private ClassifyClickListener clickListener;

    public void setItemCount(int size) {
        itemCount = size;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void convert(@NotNull BaseViewHolder holder, V2ShopClassifyEntity item) {
        holder.setText(R.id.tv_title, item.getCategory_name())
                .setImageResource(R.id.iv_down, item.isIs_show() ? R.mipmap.icon_v2_shop_down : R.mipmap.icon_v2_shop_right);
        View line = holder.getView(R.id.v_line);
        // For example, with itemCount 4 only the row at position 3 hides its line. INVISIBLE
        // rather than GONE keeps the line's space, so row heights stay the same.
        if (holder.getAbsoluteAdapterPosition() == itemCount - 1) {
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        RecyclerView subListRv = holder.getView(R.id.rv_sub);
        if (item.isIs_show()) {
            subListRv.setVisibility(View.VISIBLE);
        } else {
            subListRv.setVisibility(View.GONE);
        }
        // A fresh nested adapter is built on each bind, and it reads is_select straight from the
        // shared entities.
        SubClassifyAdapter subClassifyAdapter = new SubClassifyAdapter(null);
        subListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        subListRv.setAdapter(subClassifyAdapter);

        subClassifyAdapter.setList(item.getSub_list());
        subClassifyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<V2ShopClassifyEntity.SubListBean> subList = (List<V2ShopClassifyEntity.SubListBean>) adapter.getData();
            if (view.getId() == R.id.tv_title) {
                // only one sub category across all root categories stays selected
                for (int i = 0; i < getData().size(); i++) {
                    // Every root's sub_list must be non-null here, because size() is called on
                    // each one.
                    for (int j = 0; j < getData().get(i).getSub_list().size(); j++) {
                        getData().get(i).getSub_list().get(j).setIs_select(false);
                    }
                }
                subList.get(position).setIs_select(true);
                // Rebinding every root row rebuilds each nested adapter. Without this, a highlight
                // cleared in some other root's list would stay on screen.
                notifyDataSetChanged();
                if (clickListener != null) {
                    // The root id comes from the entity captured when this row was bound.
                    clickListener.onSubItemSelected(item.getId(),subList.get(position).getId());
                }
            }
        });
    }

    public void setClickListener(ClassifyClickListener listener) {
        this.clickListener = listener;
    }

    public interface ClassifyClickListener {
        void onSubItemSelected(String root, String sub);
    }

}
