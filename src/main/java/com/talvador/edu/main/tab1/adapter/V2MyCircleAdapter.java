/*
 * Binds the user's own circle posts: an author header with a VIP icon, an optional title and
 * contents, a share count, the review status, the like state and a picture grid. The review status
 * decides whether a status badge and a message strip appear. Pictures arrive as one ";"-separated
 * string. At most three are shown in a nested list, and tapping one opens the viewer over the full
 * list. Taps on the row, like, comment and share areas go to the owner's child-click listener.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2CircleEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ImageViewerUtils;
import com.talvador.edu.widget.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class V2MyCircleAdapter extends BaseQuickAdapter<V2CircleEntity, BaseViewHolder> {

    public V2MyCircleAdapter(@Nullable List<V2CircleEntity> data) {
        super(R.layout.item_tab1_v2_my_circle, data);
        addChildClickViewIds(R.id.ll_layout, R.id.mLayZan, R.id.ll_comment, R.id.ll_share);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, V2CircleEntity item) {
        CircleImageView headImageView = helper.getView(R.id.mIvHead);
        ImageLoader.with(getContext()).load(item.getPortrait()).error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).into(headImageView);
        helper.setText(R.id.mTvNickname, item.getNickname());
        helper.setText(R.id.mTvUpdate_time, item.getCreate_time_text());


        TextView communityTitleTextView = helper.getView(R.id.mTvCommunityTitle);
        // Title and contents are each hidden when null or empty, so a post can show either one,
        // both or neither.
        communityTitleTextView.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        communityTitleTextView.setText(item.getTitle());

        TextView communityContentsTextView = helper.getView(R.id.mTvContents);
        communityContentsTextView.setVisibility(TextUtils.isEmpty(item.getContents()) ? View.GONE : View.VISIBLE);
        communityContentsTextView.setText(item.getContents());

        //是否是VIP图标
        ImageView mIvVip = helper.getView(R.id.mIvVip);
        // The VIP icon appears only when is_vip is exactly "1".
        mIvVip.setVisibility(TextUtils.equals(item.getIs_vip(), "1") ? View.VISIBLE : View.GONE);

        //分享数
        TextView mTvShareNum = helper.getView(R.id.tv_share_num);
        // For example, null or "" shows the fixed share text, "0" shows the same text, and "12"
        // shows "12". Any non-empty value goes through Integer.parseInt, so it must be a decimal
        // integer.
        if (TextUtils.isEmpty(item.getShare_num())) {
            mTvShareNum.setText("分享");
        } else {
            if (Integer.parseInt(item.getShare_num()) > 0) {
                mTvShareNum.setText(item.getShare_num());
            } else {
                mTvShareNum.setText("分享");
            }
        }

        //status	审核状态：1通过；2未通过；3待审核

        ImageView ivStatus = helper.getView(R.id.iv_status);
        LinearLayout llStatus = helper.getView(R.id.ll_status);
        TextView tvRefuseContents = helper.getView(R.id.tv_refuse_contents);
        // Every branch sets both the badge and the strip, because the holder is reused. Any value
        // other than "1", "2" or "3", such as "0", hides both.
        switch (item.getStatus()) {
            case "1":
                //审核通过
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.icon_v2_circle_status_tongguo);
                llStatus.setVisibility(View.GONE);
                break;
            case "2":
                //审核未通过
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.icon_v2_circle_status_weitongguo);
                llStatus.setVisibility(View.VISIBLE);
                // A rejected post shows the server's refuse_contents, or a fixed default message
                // when that field is null or empty.
                tvRefuseContents.setText(TextUtils.isEmpty(item.getRefuse_contents()) ? "内容违反社区发言规定，请修改后重新发布" : item.getRefuse_contents());
                break;
            case "3":
                //待审核
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.icon_v2_circle_status_shenhezhong);
                llStatus.setVisibility(View.VISIBLE);
                tvRefuseContents.setText("内容正在审核~审核通过后将展示给其他用户~");
                break;

            default:
                ivStatus.setVisibility(View.GONE);
                llStatus.setVisibility(View.GONE);
                break;

        }


        //点赞
        ImageView ivZan = helper.getView(R.id.mIvZan);
        //点赞数
        TextView mTvCount = helper.getView(R.id.mTvCount);
        //设置点赞数
        mTvCount.setText(item.getLike_num());

        //判断是否点赞
        if (TextUtils.equals(item.getIs_like(), "1")) {
            // The like count is always shown as given; is_like only picks the icon and the text
            // colour.
            ivZan.setImageResource(R.mipmap.icon_v2_circle_list_zan);
            mTvCount.setTextColor(ContextCompat.getColor(getContext(), R.color.red));

        } else {
            ivZan.setImageResource(R.mipmap.icon_v2_circle_list_un_zan);
            mTvCount.setTextColor(ContextCompat.getColor(getContext(), R.color.c_666));
        }
        //图片地址集合，用;分隔
        RecyclerView rvPic = helper.getView(R.id.rvPic);
        // Nested scrolling is turned off so the picture list scrolls with the outer list and not
        // on its own.
        rvPic.setNestedScrollingEnabled(false);
        if (TextUtils.isEmpty(item.getPic_url())) {
            rvPic.setVisibility(View.GONE);

        } else {
            rvPic.setVisibility(View.VISIBLE);

            // split drops trailing empty strings. So "a.jpg;b.jpg;" gives two URLs, and a value of
            // only ";" gives an empty list, which reaches setList(null) below while rvPic stays
            // visible.
            List<String> picList = Arrays.asList(item.getPic_url().split(";"));

            CommunityPicAdapter picAdapter = new CommunityPicAdapter(null);
            // One picture uses a single-column linear layout. Two or more pictures, or none, use a
            // three-column vertical staggered grid.
            if ((picList != null) && (picList.size() == 1)) {
                rvPic.setLayoutManager(new LinearLayoutManager(getContext()));
            } else {
                rvPic.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            }

            rvPic.setAdapter(picAdapter);
            // The adapter gets the full count but at most three URLs. For example, four pictures
            // show the first three, and 4 is passed to setLayoutType.
            if ((picList != null) && (picList.size() > 0)) {
                picAdapter.setLayoutType(picList.size());
                if (picList.size() > 3) {
                    picAdapter.setList(picList.subList(0, 3));
                } else {
                    picAdapter.setList(picList);
                }
            } else {
                picAdapter.setList(null);
            }

            picAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                    if (view.getId() == R.id.mIvPic) {
                        // picList is the full list, while the positions come from at most its
                        // first three entries, so index i opens the same picture and the viewer
                        // can page on to the rest.
                        ImageViewerUtils.openImageViewer(getContext(), picList, i);
                    }
                }
            });
        }


    }


}
