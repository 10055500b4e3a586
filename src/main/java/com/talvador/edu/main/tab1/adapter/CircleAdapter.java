/*
 * Binds circle posts: avatar, nickname, time, title, text, view, comment and like counts, a VIP
 * badge, the like icon and an optional nested picture list. Pictures come from pic_url as one
 * semicolon-separated string. At most three thumbnails are shown, but a tapped thumbnail opens the
 * image viewer on the full list. Taps on the row, the like area and the attention button are
 * reported to the adapter's owner as child clicks.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.CircleEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ImageViewerUtils;
import com.talvador.edu.widget.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class CircleAdapter extends BaseQuickAdapter<CircleEntity, BaseViewHolder> {

    public CircleAdapter(List<CircleEntity> data) {
        super(R.layout.item_tab1_circle, data);
        addChildClickViewIds(R.id.mLayout, R.id.mLayZan, R.id.mTvAttention);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, CircleEntity item) {
        ImageLoader.with(getContext()).load(item.getPortrait()).error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).into((CircleImageView) helper.getView(R.id.mIvHead));
        helper.setText(R.id.mTvNickname, item.getNickname()).setText(R.id.mTvUpdate_time, item.getCreate_time_text()).setText(R.id.mTvCommunityTitle, item.getTitle()).setText(R.id.mTvContents, item.getContents()).setText(R.id.mTvView_num, item.getBrowse_num()).setText(R.id.mTvComments_num, item.getComment_num()).setText(R.id.mTvCount, item.getLike_num());

        ImageView mIvVip = helper.getView(R.id.mIvVip);
        // The badge shows only when is_vip equals "1"; TextUtils.equals treats null as unequal, so
        // a missing value hides it.
        mIvVip.setVisibility(TextUtils.equals(item.getIs_vip(), "1") ? View.VISIBLE : View.GONE);

        ImageView mIvZan = helper.getView(R.id.mIvZan);
        if (TextUtils.equals(item.getIs_like(), "1")) {
            mIvZan.setImageResource(R.mipmap.icon_zan_small);
        } else {
            mIvZan.setImageResource(R.mipmap.icon_un_zan_small);
        }

        RecyclerView rvPic = helper.getView(R.id.rvPic);
        // Nested scrolling is turned off so the inner picture list does not take scroll gestures
        // away from the outer list.
        rvPic.setNestedScrollingEnabled(false);
        // A null or empty pic_url hides the whole picture area, and no child adapter is created.
        if (TextUtils.isEmpty(item.getPic_url())) {
            rvPic.setVisibility(View.GONE);
        } else {
            rvPic.setVisibility(View.VISIBLE);
            // For example, "a.jpg;b.jpg;c.jpg;d.jpg" splits into four URLs; String.split drops
            // trailing empty pieces, so a trailing ";" adds no blank entry.
            final List<String> pics = Arrays.asList(item.getPic_url().split(";"));
            CommunityPicAdapter2 picChildAdapter = new CommunityPicAdapter2(null);
            // A single picture gets a one-column linear layout; two or more get a three-column
            // staggered grid.
            if (pics != null && pics.size() == 1) {
                rvPic.setLayoutManager(new LinearLayoutManager(getContext()));
            } else {
                rvPic.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            }
            rvPic.setAdapter(picChildAdapter);
            if (pics != null && pics.size() > 0) {
                // The child adapter is given the total count, 4 in the example, even though it
                // displays at most three pictures.
                picChildAdapter.setPicCount(pics.size());
                // With four URLs, subList(0, 3) keeps the first three, so thumbnail positions 0 to
                // 2 match the same indexes in pics.
                if (pics.size() > 3) {
                    picChildAdapter.setList(pics.subList(0, 3));
                } else {
                    picChildAdapter.setList(pics);
                }
            } else {
                picChildAdapter.setList(null);
            }
            picChildAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                    switch (view.getId()) {
                        case R.id.mIvPic:
                            // pics is the full list, so the viewer can page past the three
                            // thumbnails to every picture, starting at the tapped one.
                            ImageViewerUtils.openImageViewer(getContext(), pics, position);
                            break;
                    }
                }
            });
        }
    }
}
