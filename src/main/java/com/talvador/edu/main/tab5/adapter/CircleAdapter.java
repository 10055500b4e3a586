/*
 * Renders V2CircleEntity posts with an avatar, text fields, counters, a VIP badge, a like icon and
 * a nested picture grid. The constructor registers the row, the like area and mTvAttention as
 * child-click targets, so the host screen handles those taps. Each bind builds a fresh picture
 * adapter, and picture taps are handled here by opening the image viewer.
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
import com.talvador.edu.main.tab1.adapter.CommunityPicAdapter2;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ImageViewerUtils;
import com.talvador.edu.widget.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class CircleAdapter extends BaseQuickAdapter<V2CircleEntity, BaseViewHolder> {

    public CircleAdapter(List<V2CircleEntity> data) {
        super(R.layout.item_tab1_circle, data);
        addChildClickViewIds(R.id.mLayout, R.id.mLayZan, R.id.mTvAttention);
    }

    @Override
    public void convert(@NonNull final BaseViewHolder helper, final V2CircleEntity item) {
        ImageLoader.with(getContext()).load(item.getPortrait())
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .into((CircleImageView) helper.getView(R.id.mIvHead));

        helper.setText(R.id.mTvNickname, item.getNickname())
                .setText(R.id.mTvUpdate_time, item.getCreate_time_text())
                .setText(R.id.mTvCommunityTitle, item.getTitle())
                .setText(R.id.mTvContents, item.getContents())
                .setText(R.id.mTvView_num, item.getBrowse_num())
                .setText(R.id.mTvComments_num, item.getComment_num());

        helper.setText(R.id.mTvCount, item.getLike_num());

        // mTvAttention is always shown here with gray text and the label 删除 (delete), and taps on
        // it reach the host through the child-click id registered in the constructor.
        TextView textView = helper.getView(R.id.mTvAttention);
        textView.setVisibility(View.VISIBLE);
        textView.setText("删除");
        textView.setTextColor(Color.parseColor("#aaaaaa"));
        textView.setBackgroundResource(R.drawable.button_white_line_bg);

        ImageView mIvVip = helper.getView(R.id.mIvVip);
        // The VIP badge shows only when getIs_vip is exactly the string "1"; null or any other
        // value hides it.
        mIvVip.setVisibility(TextUtils.equals("1", item.getIs_vip()) ? View.VISIBLE : View.GONE);

        //点赞
        ImageView mIvZan = helper.getView(R.id.mIvZan);
        if (TextUtils.equals(item.getIs_like(), "1")) {
            mIvZan.setImageResource(R.mipmap.icon_zan_small);
        } else {
            mIvZan.setImageResource(R.mipmap.icon_un_zan_small);
        }

        //图片
        RecyclerView rvPic = helper.getView(R.id.rvPic);
        // Nested scrolling is turned off so the inner picture list does not take scroll gestures
        // from the outer list.
        rvPic.setNestedScrollingEnabled(false);
        if (TextUtils.isEmpty(item.getPic_url())) {
            rvPic.setVisibility(View.GONE);
        } else {
            rvPic.setVisibility(View.VISIBLE);
            // Pic_url holds picture URLs separated by semicolons, e.g. "a;b;c;d" gives four
            // entries.
            final List<String> pics = Arrays.asList(item.getPic_url().split(";"));
            CommunityPicAdapter2 communityPicAdapter = new CommunityPicAdapter2(null);
            // A single picture gets a one-column linear layout, and two or more go into a
            // three-column staggered grid.
            if (pics != null && pics.size() == 1) {
                rvPic.setLayoutManager(new LinearLayoutManager(getContext()));
            } else {
                rvPic.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            }
            rvPic.setAdapter(communityPicAdapter);
            // setPicCount gets the full count while at most three URLs are shown, e.g. five URLs
            // show the first three with a count of five.
            if (pics != null && pics.size() > 0) {
                communityPicAdapter.setPicCount(pics.size());
                if (pics.size() > 3) {
                    communityPicAdapter.setList(pics.subList(0, 3));
                } else {
                    communityPicAdapter.setList(pics);
                }
            } else {
                communityPicAdapter.setList(null);
            }
            // The listener captures the full pics list, so the viewer can page through every
            // picture even when only three are shown, starting at the tapped cell's index.
            communityPicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                    switch (view.getId()) {
                        case R.id.mIvPic:
                            ImageViewerUtils.openImageViewer(getContext(), pics, position);
                            break;
                    }
                }
            });
        }
    }
}
