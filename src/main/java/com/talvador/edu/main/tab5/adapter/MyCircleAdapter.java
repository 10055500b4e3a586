/*
 * Binds each V2CircleEntity to a feed row: avatar, text fields and counts, VIP badge, like icon, a
 * grey "删除" button, and a nested picture list. The constructor registers the row's clickable
 * children so the host can react to them. The semicolon-separated pic_url is split into URLs and
 * shown through a new CommunityPicAdapter on each bind; tapping a thumbnail opens the image viewer
 * over the full URL list.
 */
package com.talvador.edu.main.tab5.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2CircleEntity;
import com.talvador.edu.main.tab1.adapter.CommunityPicAdapter;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ImageViewerUtils;
import com.talvador.edu.widget.CircleImageView;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.List;

public class MyCircleAdapter extends BaseQuickAdapter<V2CircleEntity, BaseViewHolder> {

    public MyCircleAdapter(List<V2CircleEntity> data) {
        super(R.layout.item_tab1_circle, data);
        // Clicks on these three views reach whatever OnItemChildClickListener is set on this
        // adapter.
        addChildClickViewIds(R.id.mLayout, R.id.mLayZan, R.id.mTvAttention);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, V2CircleEntity item) {

        ImageLoader.with(getContext()).load(item.getPortrait()).error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).into((CircleImageView) holder.getView(R.id.mIvHead));

        holder.setText(R.id.mTvNickname, item.getNickname())
                .setText(R.id.mTvUpdate_time, item.getCreate_time_text())
                .setText(R.id.mTvCommunityTitle, item.getTitle())
                .setText(R.id.mTvContents, item.getContents())
                .setText(R.id.mTvView_num, item.getBrowse_num())
                .setText(R.id.mTvComments_num, item.getComment_num())
                .setText(R.id.mTvCount, item.getLike_num());

        TextView mTvAttention = holder.getView(R.id.mTvAttention);
        // Views are set on every bind so a recycled holder never keeps another row's button state.
        mTvAttention.setVisibility(View.VISIBLE);
        mTvAttention.setText("删除");
        mTvAttention.setTextColor(Color.parseColor("#aaaaaa"));
        mTvAttention.setBackgroundResource(R.drawable.button_white_line_bg);

        // TextUtils.equals tolerates null, so a missing or non-"1" flag hides the badge.
        holder.getView(R.id.mIvVip).setVisibility(TextUtils.equals(item.getIs_vip(), "1") ? View.VISIBLE : View.GONE);

        ImageView mIvZan = holder.getView(R.id.mIvZan);
        if (TextUtils.equals(item.getIs_like(), "1")) mIvZan.setImageResource(R.mipmap.icon_zan_small);
        else mIvZan.setImageResource(R.mipmap.icon_un_zan_small);

        RecyclerView rvPic = holder.getView(R.id.rvPic);
        // Keeps the inner list from scrolling on its own inside the outer list.
        rvPic.setNestedScrollingEnabled(false);
        // Both null and "" hide the picture area.
        if (TextUtils.isEmpty(item.getPic_url())) {
            rvPic.setVisibility(View.GONE);
        } else {
            rvPic.setVisibility(View.VISIBLE);

            // String.split drops trailing empty entries, so "a;b;" gives [a, b], and ";" gives an
            // empty list.
            List<String> picList = Arrays.asList(item.getPic_url().split(";"));

            // A fresh adapter per bind keeps a recycled row from showing another item's pictures.
            CommunityPicAdapter communityPicAdapter = new CommunityPicAdapter(null);
            // One picture gets a single full-width column; two or more, or zero, use a
            // three-column staggered grid.
            if (picList != null && picList.size() == 1) {
                rvPic.setLayoutManager(new LinearLayoutManager(getContext()));
            } else {
                rvPic.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            }
            rvPic.setAdapter(communityPicAdapter);

            if (picList != null && picList.size() > 0) {
                // At most the first three pictures are bound, while setLayoutType gets the full count.
                // For example, five URLs show three thumbnails with a count of 5.
                communityPicAdapter.setLayoutType(picList.size());
                if (picList.size() > 3) communityPicAdapter.setList(picList.subList(0, 3));
                else communityPicAdapter.setList(picList);
            } else {
                // Reached when pic_url holds only separators, such as ";".
                communityPicAdapter.setList(null);
            }

            communityPicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                    if (view.getId() == R.id.mIvPic) {
                        // The bound list is picList's first three entries in order, so position i
                        // matches picList, while the viewer can still page through every URL.
                        ImageViewerUtils.openImageViewer(getContext(), picList, i);
                    }
                }
            });
        }
    }
}
