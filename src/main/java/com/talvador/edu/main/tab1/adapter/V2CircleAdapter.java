/*
 * Binds each circle feed post: author header, title and body, share and like counters, a preview
 * of up to two comments, and one type-specific block (vote, course, news or link image) chosen by
 * getType, followed by up to three picture thumbnails. Each bind creates new nested adapters for
 * the comment, vote, course-label and picture lists and attaches them to the row's RecyclerViews.
 * Taps on the registered child views go to the OnItemChildClickListener that the caller sets on
 * this adapter. Taps on vote options go through the ClickListener passed to setClickListener.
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

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2CircleEntity;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ImageViewerUtils;
import com.talvador.edu.utils.ScreenUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.widget.CircleImageView;

import java.util.Arrays;
import java.util.List;

/**
 * Rows are inflated from item_tab1_v2_circle. Every view's text and visibility is set on each bind
 * because rows are recycled and would otherwise keep the state of the post they showed before.
 */
public class V2CircleAdapter extends BaseQuickAdapter<V2CircleEntity, BaseViewHolder> {

    /**
     * Receives vote-option taps. It is read at tap time, so it may be set after the list is bound;
     * while it is null, taps on open votes do nothing.
     */
    private ClickListener mClickListener;

    public V2CircleAdapter(List<V2CircleEntity> data) {
        super(R.layout.item_tab1_v2_circle, data);
        // Registers the header, like, news, link image, avatar, course, comment and share views so
        // that taps on them reach this adapter's OnItemChildClickListener with the row position. A
        // new tappable view must be added here before it sends clicks.
        addChildClickViewIds(R.id.ll_layout, R.id.mLayZan,R.id.ll_information,R.id.iv_wenquan,R.id.mIvHead,R.id.ll_course,
                R.id.ll_comment,R.id.ll_share);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2CircleEntity item) {
        ImageLoader.with(getContext()).load(item.getPortrait()).error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head)
                .into((CircleImageView) helper.getView(R.id.mIvHead));

        // The pin marker shows only when is_top is exactly "1"; null or any other value hides it.
        helper.setText(R.id.mTvNickname, item.getNickname())
                .setText(R.id.mTvUpdate_time, item.getCreate_time_text())
                .setGone(R.id.iv_top, !TextUtils.equals(item.getIs_top(), "1"));

        //标题
        TextView textView = helper.getView(R.id.mTvCommunityTitle);
        // The title and body use GONE when they are null or empty, so they leave no blank space in
        // the row.
        textView.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        textView.setText(item.getTitle());

        TextView tvContents = helper.getView(R.id.mTvContents);
        tvContents.setVisibility(TextUtils.isEmpty(item.getContents()) ? View.GONE : View.VISIBLE);
        tvContents.setText(item.getContents());

        ImageView mIvVip = helper.getView(R.id.mIvVip);
        mIvVip.setVisibility(TextUtils.equals(item.getIs_vip(), "1") ? View.VISIBLE : View.GONE);

        TextView tvShareNum = helper.getView(R.id.tv_share_num);
        // An empty or missing share count, or a value of zero or less, shows the "分享" label.
        // Otherwise the raw string is shown, so "12" displays as 12. A non-empty value must be an
        // integer string, because Integer.parseInt throws NumberFormatException on anything else.
        if (TextUtils.isEmpty(item.getShare_num())) {
            tvShareNum.setText("分享");
        } else {
            int num = Integer.parseInt(item.getShare_num());
            if (num>0){
                tvShareNum.setText(item.getShare_num());
            }else{
                tvShareNum.setText("分享");
            }
        }

        TextView tvComment = helper.getView(R.id.tv_comment);
        LinearLayout mLayout = helper.getView(R.id.ll_common);
        // The comment block appears only for a positive comment_num. The counter then shows the
        // number and the footer the total; for example, "5" gives "共5条回复 >". This value must also
        // parse as an integer.
        if (TextUtils.isEmpty(item.getComment_num())) {
            mLayout.setVisibility(View.GONE);
            tvComment.setText("评论");
        } else {
            int comment_count = Integer.parseInt(item.getComment_num());
            if (comment_count > 0) {
                mLayout.setVisibility(View.VISIBLE);
                tvComment.setText(item.getComment_num());
                RecyclerView rvComment = helper.getView(R.id.rv_comment);
                helper.setText(R.id.tv_comment_more,"共"+item.getComment_num()+"条回复 >");
                // A new comment adapter is built on every bind and attached to the row's list,
                // replacing whatever a recycled row held.
                V2CircleCommentAdapter v2CircleCommentAdapter = new V2CircleCommentAdapter(null);
                rvComment.setLayoutManager(new LinearLayoutManager(getContext()));
                rvComment.setAdapter(v2CircleCommentAdapter);
                // Only the first two comments are shown, and subList returns a view of the
                // entity's own list. Lists of two or fewer entries, and null, are passed through
                // unchanged.
                if (item.getCommon_list()!=null&&item.getCommon_list().size()>2){
                    v2CircleCommentAdapter.setList(item.getCommon_list().subList(0,2));
                }else{
                    v2CircleCommentAdapter.setList(item.getCommon_list());
                }
            } else {
                mLayout.setVisibility(View.GONE);
                tvComment.setText("评论");
            }
        }

        //点赞
        ImageView mIvZan=helper.getView(R.id.mIvZan);
        TextView mTvZan=helper.getView(R.id.mTvCount);
        // The like icon and count colour follow is_like. "1" gives the filled icon and a red
        // count; any other value gives the outline icon and a c_666 grey count.
        mTvZan.setText(item.getLike_num());
        if (TextUtils.equals(item.getIs_like(), "1")){
            mIvZan.setImageResource(R.mipmap.icon_v2_circle_list_zan);
            mTvZan.setTextColor(ContextCompat.getColor(getContext(),R.color.red));
        }else{
            mIvZan.setImageResource(R.mipmap.icon_v2_circle_list_un_zan);
            mTvZan.setTextColor(ContextCompat.getColor(getContext(),R.color.c_666));
        }

        LinearLayout llInformation=helper.getView(R.id.ll_information);
        LinearLayout llTouPiao=helper.getView(R.id.ll_tou_piao);
        ImageView imageView=helper.getView(R.id.iv_wenquan);
        LinearLayout llCourse=helper.getView(R.id.ll_course);
        // Each branch sets all four type blocks, so a recycled row cannot keep the block of its
        // previous post. Type "1" and unknown types show none of them. getType must not be null,
        // because switching on a null String throws NullPointerException.
        switch (item.getType()) {
            case "1":
                llInformation.setVisibility(View.GONE);
                llTouPiao.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                llCourse.setVisibility(View.GONE);
                break;
            case "2":   //投票
                llInformation.setVisibility(View.GONE);
                llTouPiao.setVisibility(View.VISIBLE);
                String voteCountText = "";
                // A negative interval marks the vote as ended. Zero or more shows the days left;
                // for example, 12 voters and an interval of 3 give "已有12人参与 3天后结束".
                if (item.getInterval() < 0) {
                    voteCountText = "已有" + item.getVote_count() + "人参与  投票已经结束";
                } else {
                    voteCountText = "已有" + item.getVote_count() + "人参与 " + item.getInterval() + "天后结束";
                }
                helper.setText(R.id.tv_vote_title, item.getVote_title())
                        .setText(R.id.tv_vote_count, voteCountText);
                RecyclerView rvTouPiao = helper.getView(R.id.rv_tou_piao);
                // A new option adapter is created on each bind, so its listener below always
                // belongs to the post bound most recently.
                V2CircleTouPiaoAdapter v2CircleTouPiaoAdapter = new V2CircleTouPiaoAdapter(null);
                rvTouPiao.setLayoutManager(new LinearLayoutManager(getContext()));
                rvTouPiao.setAdapter(v2CircleTouPiaoAdapter);
                v2CircleTouPiaoAdapter.setList(item.getVote_list());
                // The listener captures this bind's item and helper, so a tap reports the post and
                // holder from the latest bind of this row.
                v2CircleTouPiaoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        List<V2CircleEntity.VoteListBean> mList = adapter.getData();
                        if (view.getId() == R.id.v_bg) {  //投票
                            // Voting is refused by interval, as the status text above shows.
                            if (item.getInterval() < 0) {
                                CustomToastUtils.showShortToast("投票已经结束");
                            } else {
                                // The callback receives the post's is_have, the post id, the
                                // tapped option's id, and the holder's absolute adapter position
                                // minus one.
                                if (mClickListener != null)
                                    mClickListener.onClick(item.getIs_have(), item.getId(), mList.get(position).getId(), helper.getAbsoluteAdapterPosition() - 1);
                            }
                        }
                    }
                });

                imageView.setVisibility(View.GONE);
                llCourse.setVisibility(View.GONE);
                break;
            case "3":   //课程
                llInformation.setVisibility(View.GONE);
                llTouPiao.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                llCourse.setVisibility(View.VISIBLE);
                // The course cover is centre-cropped with 5 dp rounded corners, and the default
                // list image is used as both placeholder and error image.
                ImageLoader.with(getContext()).load(item.getCourse_pic_url())
                        .transform(new CenterCrop(),new RoundedCorners(ScreenUtils.dpToPx(5f)))
                        .placeholder(R.mipmap.icon_default_list_two).error(R.mipmap.icon_default_list_two)
                        .into((ImageView) helper.getView(R.id.iv_course_cover));
                // Course labels are drawn in a horizontal list fed by a new V2CourseLabelAdapter
                // on each bind.
                RecyclerView recyclerView = helper.getView(R.id.rv_label);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                V2CourseLabelAdapter v2CourseLabelAdapter = new V2CourseLabelAdapter(null);
                recyclerView.setAdapter(v2CourseLabelAdapter);
                v2CourseLabelAdapter.setList(item.getCourse_label());
                // The price is prefixed with "¥", so "99" shows as "¥99". course_sold goes into
                // the tv_course_label view.
                helper.setText(R.id.tv_course_goods_name, item.getCourse_name())
                        .setText(R.id.tv_course_sub_title, item.getCourse_title())
                        .setText(R.id.tv_course_price, "¥" + item.getCourse_price())
                        .setText(R.id.tv_course_label, item.getCourse_sold());
                break;
            case "4":   //资讯
                // News posts show a title, time, view count and a cover loaded like the course
                // cover.
                llInformation.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_information_title, item.getNews_title())
                        .setText(R.id.tv_information_time, item.getTimes())
                        .setText(R.id.tv_information_look_num, item.getNews_browse_num());
                ImageLoader.with(getContext()).load(item.getNews_pic_url())
                        .transform(new CenterCrop(),new RoundedCorners(ScreenUtils.dpToPx(5f)))
                        .placeholder(R.mipmap.icon_default_list_two).error(R.mipmap.icon_default_list_two)
                        .into((ImageView) helper.getView(R.id.iv_information_pic));
                llTouPiao.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                llCourse.setVisibility(View.GONE);
                break;
            case "5":   //跳转链接
                llInformation.setVisibility(View.GONE);
                llTouPiao.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                // The link image loads with no placeholder or error image. Its view is a
                // registered click id, so the caller handles the tap.
                ImageLoader.with(getContext()).load(item.getHref_pic()).into((ImageView) helper.getView(R.id.iv_wenquan));
                llCourse.setVisibility(View.GONE);
                break;
            default:
                llInformation.setVisibility(View.GONE);
                llTouPiao.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                llCourse.setVisibility(View.GONE);
                break;
        }

        RecyclerView recyclerView=helper.getView(R.id.rvPic);
        // Nested scrolling is turned off so that the picture list does not take scroll gestures
        // from the outer feed.
        recyclerView.setNestedScrollingEnabled(false);
        if (TextUtils.isEmpty(item.getPic_url())) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // pic_url holds URLs joined by ";", so "a;b;c;d;e" gives five entries. String.split
            // drops trailing empty pieces, so "a;" gives one.
            List<String> picList = Arrays.asList(item.getPic_url().split(";"));

            CommunityPicAdapter picAdapter=new CommunityPicAdapter(null);

            // A single picture uses a one-column LinearLayoutManager. Two or more pictures go into
            // a three-column vertical staggered grid.
            if (picList != null && picList.size() == 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            }else{
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            }
            recyclerView.setAdapter(picAdapter);

            if(picList!=null&&picList.size()>0){
                // The adapter receives the full picture count but at most three thumbnails. With
                // five URLs, three show and layoutType is 5.
                picAdapter.setLayoutType(picList.size());
                if (picList.size()>3){
                    picAdapter.setList(picList.subList(0,3));
                }else{
                    picAdapter.setList(picList);
                }
            }else{
                picAdapter.setList(null);
            }

            // The viewer receives the full URL list and the index of the tapped thumbnail, so it
            // can page to pictures beyond the third.
            picAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.mIvPic) {
                        ImageViewerUtils.openImageViewer(getContext(), picList, position);
                    }
                }
            });
        }
    }

    /**
     * Passes a vote-option tap to the host: the post's is_have and id, the option id, and the row
     * position reduced by one.
     */
    public interface ClickListener {
        void onClick(String is_have, String itemId, String id, int position);
    }

    /**
     * Replaces any earlier listener; pass null to ignore vote taps.
     */
    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }
     

}
