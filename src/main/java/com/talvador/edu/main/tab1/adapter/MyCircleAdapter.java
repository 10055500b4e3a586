/*
 * Binds circle posts. Each row shows the avatar, nickname, time, optional title and body, VIP
 * badge, comment, share and like counts, and a review-status badge with an explanatory banner,
 * plus up to three image thumbnails. The images go into a nested RecyclerView with a new
 * CommunityPicAdapter2, and tapping a thumbnail opens the image viewer over the post's full URL
 * list. Taps on the post body and on the like, comment, share and attention views are reported to
 * the host as child clicks.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2CircleEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ImageViewerUtils;
import com.talvador.edu.widget.CircleImageView;

import java.util.Arrays;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class MyCircleAdapter extends BaseQuickAdapter<V2CircleEntity, BaseViewHolder> {
    public MyCircleAdapter(List<V2CircleEntity> data) {
        super(R.layout.item_tab1_v2_my_circle, data);
        addChildClickViewIds(R.id.ll_layout, R.id.mLayZan, R.id.ll_comment, R.id.ll_share, R.id.mTvAttention);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, V2CircleEntity item) {
        ImageLoader.with(getContext())
                .load(item.getPortrait())
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .into((CircleImageView) helper.getView(R.id.mIvHead));
        // 昵称
        helper.setText(R.id.mTvNickname, item.getNickname());
        // 时间
        helper.setText(R.id.mTvUpdate_time, item.getCreate_time_text());
        // 标题
        TextView mTvCommunityTitle = (TextView) helper.getView(R.id.mTvCommunityTitle);
        // Visibility follows emptiness and the text is set either way, so a recycled row never
        // keeps the previous post's title.
        mTvCommunityTitle.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        mTvCommunityTitle.setText(item.getTitle());
        // 内容
        TextView mTvContents = (TextView) helper.getView(R.id.mTvContents);
        mTvContents.setVisibility(TextUtils.isEmpty(item.getContents()) ? View.GONE : View.VISIBLE);
        mTvContents.setText(item.getContents());
        // 是否VIP
        ImageView mIvVip = (ImageView) helper.getView(R.id.mIvVip);
        mIvVip.setVisibility(TextUtils.equals(item.getIs_vip(), "1") ? View.VISIBLE : View.GONE);
        // 评论数量
        TextView tv_comment = (TextView) helper.getView(R.id.tv_comment);
        // An empty count shows the label text. Otherwise only a value that parses above zero is
        // shown: "12" shows 12, while "0" or "-1" shows the label. A non-numeric value makes
        // parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(item.getComment_num())) {
            if (Integer.parseInt(item.getComment_num()) <=0 ) {
                tv_comment.setText("评论");
            } else {
                tv_comment.setText(item.getComment_num());
            }
        } else {
            tv_comment.setText("评论");
        }
        // 分享数量
        TextView tv_share_num = (TextView) helper.getView(R.id.tv_share_num);
        // Follows the same rule as the comment count: an empty value or one that is not above zero
        // shows the share label.
        if (!TextUtils.isEmpty(item.getShare_num())) {
            if (Integer.parseInt(item.getShare_num()) > 0) {
                tv_share_num.setText(item.getShare_num());
            } else {
                tv_share_num.setText("分享");
            }
        } else {
            tv_share_num.setText("分享");
        }
        // 审核状态   1审核通过 2审核未通过 3审核中
        ImageView iv_status = (ImageView) helper.getView(R.id.iv_status);
        LinearLayout ll_status = (LinearLayout) helper.getView(R.id.ll_status);
        TextView tv_refuse_contents = (TextView) helper.getView(R.id.tv_refuse_contents);
        // A switch on a String calls equals on it, so a null status throws NullPointerException.
        // Any unlisted value hides both the badge and the banner.
        switch (item.getStatus()) {
            case "1":
                iv_status.setVisibility(View.VISIBLE);
                iv_status.setImageResource(R.mipmap.icon_v2_circle_status_tongguo);
                ll_status.setVisibility(View.GONE);
                break;
            case "2":
                iv_status.setVisibility(View.VISIBLE);
                iv_status.setImageResource(R.mipmap.icon_v2_circle_status_weitongguo);
                ll_status.setVisibility(View.VISIBLE);
                // A rejection that comes without a reason falls back to a fixed default message.
                tv_refuse_contents.setText(TextUtils.isEmpty(item.getRefuse_contents()) ? "内容违反社区发言规定，请修改后重新发布" : item.getRefuse_contents());
                break;
            case "3":
                iv_status.setVisibility(View.VISIBLE);
                iv_status.setImageResource(R.mipmap.icon_v2_circle_status_shenhezhong);
                ll_status.setVisibility(View.VISIBLE);
                tv_refuse_contents.setText("内容正在审核~审核通过后将展示给其他用户~");
                break;
            default:
                iv_status.setVisibility(View.GONE);
                ll_status.setVisibility(View.GONE);
                break;
        }
        // 点赞数量
        ImageView mIvZan = (ImageView) helper.getView(R.id.mIvZan);
        TextView mTvCount = (TextView) helper.getView(R.id.mTvCount);
        mTvCount.setText(item.getLike_num());
        if (TextUtils.equals(item.getIs_like(), "1")) {
            mIvZan.setImageResource(R.mipmap.icon_v2_circle_list_zan);
            mTvCount.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        } else {
            mIvZan.setImageResource(R.mipmap.icon_v2_circle_list_un_zan);
            mTvCount.setTextColor(ContextCompat.getColor(getContext(), R.color.c_666));
        }
        // 图片
        RecyclerView rvPic = (RecyclerView) helper.getView(R.id.rvPic);
        // Nested scrolling is turned off so the thumbnail list does not take scroll gestures from
        // the outer list.
        rvPic.setNestedScrollingEnabled(false);

        if (TextUtils.isEmpty(item.getPic_url())) {
            rvPic.setVisibility(View.GONE);
        } else {
            rvPic.setVisibility(View.VISIBLE);
            // URLs are separated by semicolons: "a;b;c;d" gives four entries. "a;" still gives
            // one, because split drops trailing empty strings.
            final List<String> picUrls = Arrays.asList(item.getPic_url().split(";"));
            // A new adapter is created on each bind, so the listener below captures this post's
            // URL list and never another row's.
            final CommunityPicAdapter2 picAdapter = new CommunityPicAdapter2(null);
            // A single image gets a one-column linear layout; two or more images go into a
            // three-column staggered grid.
            if (picUrls == null || picUrls.size() != 1) {
                rvPic.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            } else {
                rvPic.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            rvPic.setAdapter(picAdapter);
            if (picUrls != null && picUrls.size() > 0) {
                // The full count is passed separately from the list, which is cut to the first
                // three. For "a;b;c;d", setPicCount gets 4 while only a, b and c are listed.
                picAdapter.setPicCount(picUrls.size());
                if (picUrls.size() > 3) {
                    picAdapter.setList(picUrls.subList(0, 3));
                } else {
                    picAdapter.setList(picUrls);
                }
            } else {
                picAdapter.setList(null);
            }
            picAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.mIvPic) {
                        // The viewer gets the complete URL list, so the tapped position indexes it
                        // directly. Positions 0 to 2 match the thumbnails shown.
                        ImageViewerUtils.openImageViewer(getContext(), picUrls, position);
                    }
                }
            });
        }
    }
}
