/*
 * Binds the category edit list for collections and adds drag reordering. convert shows each
 * category as visible or hidden from its status field. ItemTouchHelperCallback allows only
 * vertical long-press drags and tints the row while it is dragged. It sends each move to an
 * ItemTouchHelperAdapter. TouchHelperAdapterImpl does that move on this adapter's data list and
 * animates it. To use it, a caller wraps the adapter in TouchHelperAdapterImpl, passes that to the
 * callback and attaches an ItemTouchHelper built from the callback to the RecyclerView.
 */
package com.talvador.edu.main.tab2.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3ErrorCategoryEntity;

import java.util.List;

/**
 * 收藏分类--编辑
 * V3CollectSelectTypeAdapter
 */
public class V3CollectSelectTypeAdapter extends BaseQuickAdapter<V3ErrorCategoryEntity, BaseViewHolder> {

    public V3CollectSelectTypeAdapter(List<V3ErrorCategoryEntity> data) {
        super(R.layout.item_tab1_v3_collect_select_type, data);
        // Only the show or hide icon reports child clicks. The owner is expected to flip the
        // status and rebind.
        addChildClickViewIds(R.id.iv_show);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final V3ErrorCategoryEntity item) {
        TextView tvCategoryName = holder.getView(R.id.tv_category_name);
        TextView tvStatus = holder.getView(R.id.tv_status);
        ImageView ivShow = holder.getView(R.id.iv_show);
        String category_name = item.getCategory_name();
        // The second name part is added to the first only when it is non-empty, with no separator.
        tvCategoryName.setText(TextUtils.isEmpty(item.getCategory_name1()) ? category_name : category_name + item.getCategory_name1());
        // Status "1" means shown. Any other value, null included, is drawn as hidden with gray
        // text.
        if (TextUtils.equals(item.getStatus(), "1")) {//显示
            tvCategoryName.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            tvStatus.setText("显示");
            ivShow.setImageResource(R.mipmap.icon_v3_collect_list_show);
        } else {
            tvCategoryName.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
            tvStatus.setText("隐藏");
            ivShow.setImageResource(R.mipmap.icon_v3_collect_list_gone);
        }
    }

    /**
     * The hook through which the drag callback hands position changes to whoever owns the data.
     */
    public interface ItemTouchHelperAdapter {
        //数据交换
        void onItemMove(int fromPosition, int toPosition);
    }

    /**
     * An inner class that is not static, because it needs the outer adapter's getContext() for the
     * highlight color. It can only be created through an adapter instance.
     */
    public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

        private final ItemTouchHelperAdapter mAdapter;

        public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
            this.mAdapter = adapter;
        }

        //拖拽标志位
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            //允许拖动
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            //不允许侧滑
            final int swipeFlags = 0;
            // Drags are allowed up and down only. No swipe directions are given, so rows cannot be
            // swiped away.
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            //这只是回调通知，在onItemMove里处理。
            mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
            // Returning true tells ItemTouchHelper the move was applied, so the drag goes on from
            // the new position.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            //不实现
        }

        @Override
        public boolean isLongPressDragEnabled() {
            //是否允许长按启动拖拽。一般拖拽触发条件为长按Item。
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            //是否允许滑动触发侧滑出现删除按键
            return false;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {//手指在Item上触发的状态改变
                if (viewHolder != null) {
                    // While a drag or swipe is active, the held row gets a translucent red
                    // background.
                    viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.translucent_10_red_color));//选中颜色，可以写xml中，setBackgroundResource
                }
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            if (viewHolder != null) {//手指在Item上触发状态清除
                // When the gesture ends, the background goes back to transparent, undoing the tint
                // set in onSelectedChanged.
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);//恢复透明背景
            }
        }
    }

    /**
     * A static class that needs only the adapter reference, so it can be built outside an adapter
     * instance.
     */
    public static class TouchHelperAdapterImpl implements ItemTouchHelperAdapter {
        private final V3CollectSelectTypeAdapter mAdapter;

        public TouchHelperAdapterImpl(V3CollectSelectTypeAdapter adapter) {
            this.mAdapter = adapter;
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            List<V3ErrorCategoryEntity> data = mAdapter.getData();
            V3ErrorCategoryEntity beanSource = data.get(fromPosition);//首先拿到source
            data.remove(fromPosition);
            data.add(toPosition, beanSource);
            //itemView的交换
            mAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

}
