/*
 * Manages error-question categories: each row shows the combined category name with a show or hide
 * status, and rows can be reordered by a long-press drag. ErrorCategoryAdapter binds the rows and
 * reports taps on iv_show as child clicks. ItemDragCallback is used with an ItemTouchHelper and
 * forwards each drag step to an OnItemMoveListener. DataMoveListener is that listener: it moves
 * the entity within the adapter's own list and then notifies the move.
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
 * 错题类别管理
 */
public class ErrorCategoryAdapter extends BaseQuickAdapter<V3ErrorCategoryEntity, BaseViewHolder> {

    public ErrorCategoryAdapter(List<V3ErrorCategoryEntity> data) {
        super(R.layout.item_tab1_v3_collect_select_type, data);
        addChildClickViewIds(R.id.iv_show);
    }

    @Override
    public void convert(final BaseViewHolder helper, final V3ErrorCategoryEntity item) {
        TextView tv_category_name = helper.getView(R.id.tv_category_name);
        TextView tv_status = helper.getView(R.id.tv_status);
        ImageView iv_show = helper.getView(R.id.iv_show);
        String category_name = item.getCategory_name();
        // category_name1 is appended with no separator, so "A" and "B" give "AB"; a null or empty
        // second name leaves the first name unchanged.
        category_name = !TextUtils.isEmpty(item.getCategory_name1()) ? category_name + item.getCategory_name1() : category_name;
        tv_category_name.setText(category_name);
        // Only status "1" counts as shown; any other value, null included, renders as hidden.
        if (TextUtils.equals(item.getStatus(), "1")) {
            tv_category_name.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            tv_status.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            tv_status.setText("显示");
            iv_show.setImageResource(R.mipmap.icon_v3_collect_list_show);
        }
        else {
            tv_category_name.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
            tv_status.setTextColor(ContextCompat.getColor(getContext(), R.color.c_999));
            tv_status.setText("隐藏");
            iv_show.setImageResource(R.mipmap.icon_v3_collect_list_gone);
        }
    }

    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }

    // 拖动回调
    public class ItemDragCallback extends ItemTouchHelper.Callback {
        private final OnItemMoveListener moveListener;

        public ItemDragCallback(OnItemMoveListener listener) {
            moveListener = listener;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        // 启用拖拽（上下）、禁用侧滑
        @Override
        public int getMovementFlags(RecyclerView rv, RecyclerView.ViewHolder vh) {
            // Drag is allowed up and down only, and the swipe flags are 0, which agrees with
            // isItemViewSwipeEnabled returning false.
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        // 拖拽时触发
        @Override
        public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder src, RecyclerView.ViewHolder dst) {
            // Returning true tells ItemTouchHelper the move was applied; one drag can call onMove
            // several times, each with the current and target adapter positions.
            moveListener.onItemMove(src.getAdapterPosition(), dst.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder vh, int dir) {
        }

        // 拖拽状态变化时触发（拖拽开始/空闲）
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder vh, int actionState) {
            // The null check covers the idle transition, when ItemTouchHelper passes no holder.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && vh != null) {
                // 拖拽开始时改变背景色
                vh.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.translucent_10_red_color));
            }
            super.onSelectedChanged(vh, actionState);
        }

        // 完成拖拽后恢复（核心：恢复默认背景）
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The drag highlight is reset to a transparent color rather than to any background
            // saved before the drag.
            super.clearView(recyclerView, viewHolder);
            if (viewHolder != null) {
                // 初始背景色
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Keeps the adapter's data list in step with drag moves, so the list order after a drag
     * matches the rows on screen.
     */
    public static class DataMoveListener implements OnItemMoveListener {
        private final ErrorCategoryAdapter adapter;

        public DataMoveListener(ErrorCategoryAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onItemMove(int fromPos, int toPos) {
            // 获取数据列表
            List<V3ErrorCategoryEntity> list = adapter.getData();
            // 移动元素
            V3ErrorCategoryEntity item = list.get(fromPos);
            // Remove then insert: for [A,B,C] with fromPos 0 and toPos 2, removal gives [B,C] and
            // insertion at 2 gives [B,C,A], which matches notifyItemMoved(0, 2).
            list.remove(fromPos);
            list.add(toPos, item);

            // 通知适配器更新
            adapter.notifyItemMoved(fromPos, toPos);
        }
    }
}
