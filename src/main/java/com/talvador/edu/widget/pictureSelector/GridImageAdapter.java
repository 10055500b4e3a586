/*
 * Keeps the chosen LocalMedia in its own list and shows one tile per picture, plus a trailing add
 * tile while there are fewer than MAX_COUNT pictures. Both view types use one row layout, and
 * onBindViewHolder switches the row between add mode and picture mode. setList and remove change
 * the list without notifying, so the caller must notify; the delete mark inside a row removes the
 * picture and notifies by itself before calling OnPicDeleteListener.
 */
package com.talvador.edu.widget.pictureSelector;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvador.edu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片九宫格：每张图右上角可删除，未满 9 张时最后一格是“添加图片”。
 * Tapping the add tile calls OnAddClickListener; tapping a picture calls OnItemClickListener with
 * its position in getData(); the delete mark removes that picture and calls OnPicDeleteListener.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * Returned by getItemViewType to tell the add tile from a picture tile.
     */
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;
    /**
     * 最多选择的图片数
     */
    private static final int MAX_COUNT = 9;

    private final LayoutInflater inflater;
    /**
     * getData returns this same list, so the caller's changes to it show once the adapter is
     * notified.
     */
    private final List<LocalMedia> list = new ArrayList<>();
    private final OnAddClickListener onAddClickListener;
    private OnItemClickListener onItemClickListener;
    private OnPicDeleteListener onPicDeleteListener;

    public GridImageAdapter(Context context, OnAddClickListener onAddClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.onAddClickListener = onAddClickListener;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    /**
     * Replaces the pictures; the caller notifies the change.
     */
    public void setList(List<LocalMedia> pictures) {
        list.clear();
        if (pictures != null) {
            list.addAll(pictures);
        }
    }

    /**
     * Removes one picture; the caller notifies the change. An index outside the list is ignored.
     */
    public void remove(int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnPicDeleteListener(OnPicDeleteListener listener) {
        this.onPicDeleteListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: 3 pictures give 4 items, the add tile at position 3; 9 pictures give 9 items
        // and no add tile.
        return list.size() < MAX_COUNT ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot right after the last picture is the add tile; when the grid is full, no
        // position equals list.size().
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both types inflate the same layout; only binding differs.
        return new ViewHolder(inflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.imageView.setImageResource(R.mipmap.icon_add_image);
            // INVISIBLE rather than GONE keeps the add tile the same size as the picture tiles.
            holder.deleteView.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> {
                if (onAddClickListener != null) {
                    onAddClickListener.onAddClick();
                }
            });
            return;
        }
        holder.deleteView.setVisibility(View.VISIBLE);
        holder.deleteView.setOnClickListener(v -> {
            // The position is read at click time, because earlier deletions shift the tiles after
            // the bound position.
            int index = holder.getBindingAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinds every slot from the removed index through the add tile: for example,
                // with 5 pictures and index 2 deleted, 4 remain, and positions 2 to 4 (3 items)
                // are refreshed.
                notifyItemRangeChanged(index, list.size() + 1 - index);
                if (onPicDeleteListener != null) {
                    onPicDeleteListener.onPicDelete();
                }
            }
        });

        LocalMedia media = list.get(position);
        // The compressed or cropped copy is shown when there is one.
        String path = media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath();
        Glide.with(holder.itemView.getContext())
                .load(PictureMimeType.isContent(path) ? Uri.parse(path) : path)
                .centerCrop()
                .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder)
                .into(holder.imageView);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getBindingAdapterPosition();
            // Pictures come before the add tile, so this index is also the picture's index in
            // getData().
            if (index != RecyclerView.NO_POSITION && onItemClickListener != null) {
                onItemClickListener.onItemClick(v, index);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final ImageView deleteView;

        public ViewHolder(View view) {
            super(view);
            // Both tile kinds rely on these two ids in item_grid_image.
            imageView = view.findViewById(R.id.fiv);
            deleteView = view.findViewById(R.id.iv_del);
        }
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnPicDeleteListener {
        void onPicDelete();
    }
}
