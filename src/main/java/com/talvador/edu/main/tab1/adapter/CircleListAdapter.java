/*
 * Binds each circle feed entry into one row: author header, title and text, share, comment and
 * like counters, a type-specific attachment block and a picture strip. Each bind builds new nested
 * adapters for the comment preview, vote options, course labels and pictures, so their contents
 * always come from the current entry. Clicks on the registered child views go to the item-child
 * listener the host sets. Taps on vote options are routed here to VoteClickListener, and taps on
 * pictures open ImageViewerUtils with the entry's picture list. Each visibility is set in both
 * branches, because a recycled row keeps whatever state the previous entry left.
 */
package com.talvador.edu.main.tab1.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V2CircleEntity;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ImageViewerUtils;
import com.talvador.edu.utils.ScreenUtils;
import com.talvador.edu.widget.CircleImageView;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.NotNull;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.Arrays;
import java.util.List;

public class CircleListAdapter extends BaseQuickAdapter<V2CircleEntity, BaseViewHolder> {

    /**
     * Receives taps on vote options from the nested vote list. It stays null until
     * setVoteClickListener is called, and while it is null, taps on open votes do nothing.
     */
    private VoteClickListener voteClickListener;
    public CircleListAdapter(List<V2CircleEntity> data) {
        super(R.layout.item_tab1_v2_circle, data);
        // Clicks on these views go to the listener the host sets with setOnItemChildClickListener.
        // Clicks inside the nested lists are handled separately further down.
        addChildClickViewIds(R.id.ll_layout,R.id.mLayZan,R.id.ll_information,R.id.iv_wenquan,R.id.mIvHead,R.id.ll_course,R.id.ll_comment, R.id.ll_share);
    }

    public void setVoteClickListener(VoteClickListener voteClickListener){
        this.voteClickListener = voteClickListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, final V2CircleEntity item) {

        ImageLoader.with(getContext()).load(item.getPortrait())
                .error(R.mipmap.icon_head)
                .placeholder(R.mipmap.icon_head)
                .into((CircleImageView) helper.getView(R.id.mIvHead));

        // The pin marker shows only when is_top equals "1".
        helper.setText(R.id.mTvNickname, item.getNickname()).setText(R.id.mTvUpdate_time, item.getCreate_time_text())
                .setGone(R.id.iv_top,!TextUtils.equals(item.getIs_top(),"1"));

        TextView mTvCommunityTitle = helper.getView(R.id.mTvCommunityTitle);
        // Title and body are hidden when null or empty, so an entry with only pictures leaves no
        // blank text lines.
        mTvCommunityTitle.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        mTvCommunityTitle.setText(item.getTitle());

        TextView mTvContents = helper.getView(R.id.mTvContents);
        mTvContents.setVisibility(TextUtils.isEmpty(item.getContents()) ? View.GONE : View.VISIBLE);
        mTvContents.setText(item.getContents());

        ImageView mIvVip = helper.getView(R.id.mIvVip);
        mIvVip.setVisibility(TextUtils.equals(item.getIs_vip(), "1") ? View.VISIBLE : View.GONE);

        TextView tv_share_num = helper.getView(R.id.tv_share_num);
        // share_num must be null, empty or a decimal integer, since parseInt throws on other text.
        // "0" or a negative value shows the 分享 label, while "12" shows 12.
        if (!TextUtils.isEmpty(item.getShare_num())){
            if (Integer.parseInt(item.getShare_num()) > 0){
                tv_share_num.setText(item.getShare_num());
            }else {
                tv_share_num.setText("分享");
            }
        }else {
            tv_share_num.setText("分享");
        }
        TextView tv_comment = helper.getView(R.id.tv_comment);
        LinearLayout ll_common = helper.getView(R.id.ll_common);
        // comment_num follows the same parse rule. A positive count such as "5" shows 5, the text
        // 共5条回复 > and a preview of common_list. Null, empty, or 0 or less hides the preview block.
        if (!TextUtils.isEmpty(item.getComment_num())){
            if (Integer.parseInt(item.getComment_num()) <= 0){
                ll_common.setVisibility(View.GONE);
                tv_comment.setText("评论");
            }else {
                ll_common.setVisibility(View.VISIBLE);
                tv_comment.setText(item.getComment_num());
                RecyclerView recyclerView = helper.getView(R.id.rv_comment);
                helper.setText(R.id.tv_comment_more,"共"+item.getComment_num()+"条回复 >");
                BaseQuickAdapter<V2CircleEntity.CommonListBean, BaseViewHolder> adapter = new CircleCommentAdapter(null);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(adapter);
                // The preview is capped at two entries: a list of four shows items 0 and 1 only. A
                // null list is passed to setList unchanged.
                if (item.getCommon_list() != null && item.getCommon_list().size() > 2){
                    adapter.setList(item.getCommon_list().subList(0,2));
                }else{
                    adapter.setList(item.getCommon_list());
                }
            }
        }else {
            ll_common.setVisibility(View.GONE);
            tv_comment.setText("评论");
        }


        ImageView mIvZan = helper.getView(R.id.mIvZan);
        TextView mTvCount = helper.getView(R.id.mTvCount);
        mTvCount.setText(item.getLike_num());

        if (TextUtils.equals(item.getIs_like(), "1")) {
            mIvZan.setImageResource(R.mipmap.icon_v2_circle_list_zan);
            mTvCount.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        } else {
            mIvZan.setImageResource(R.mipmap.icon_v2_circle_list_un_zan);
            mTvCount.setTextColor(ContextCompat.getColor(getContext(), R.color.c_666));
        }

        LinearLayout ll_information = helper.getView(R.id.ll_information);
        LinearLayout ll_tou_piao = helper.getView(R.id.ll_tou_piao);
        ImageView iv_wenquan = helper.getView(R.id.iv_wenquan);
        LinearLayout ll_course = helper.getView(R.id.ll_course);


        // type picks which attachment block is visible: "1" none, "2" vote, "3" course card, "4"
        // news card, "5" a single linked image. Each case sets all four blocks so a recycled row
        // cannot keep the previous entry's block. A null type makes the String switch throw
        // NullPointerException.
        switch (item.getType()){
            case "1":
                ll_information.setVisibility(View.GONE);
                ll_tou_piao.setVisibility(View.GONE);
                iv_wenquan.setVisibility(View.GONE);
                ll_course.setVisibility(View.GONE);
                break;
            case "2":
                ll_information.setVisibility(View.GONE);
                ll_tou_piao.setVisibility(View.VISIBLE);
                String end_text = "";
                // A negative interval means the vote has closed; zero or more is shown as days
                // left. For example, interval 3 with vote_count 20 gives 已有20人参与 3天后结束.
                if (item.getInterval() < 0){
                     end_text = "已有" + item.getVote_count() + "人参与  投票已经结束";
                }else {
                     end_text = "已有" + item.getVote_count() + "人参与 " + item.getInterval() + "天后结束";
                }
                helper.setText(R.id.tv_vote_title,item.getVote_title()).setText(R.id.tv_vote_count,end_text);

                RecyclerView recyclerView = helper.getView(R.id.rv_tou_piao);
                BaseQuickAdapter<V2CircleEntity.VoteListBean, BaseViewHolder> adapter = new VoteAdapter(null);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(adapter);
                adapter.setList(item.getVote_list());

                // The handler captures this bind's item and helper, so it reports the entry that
                // owns this vote list. Only taps on the option background v_bg are handled, and on
                // a closed vote the listener is not called.
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        List<V2CircleEntity.VoteListBean> voteList = adapter.getData();
                        if (view.getId() == R.id.v_bg){
                            //判断是否已经结束
                            if (item.getInterval() < 0){
                                CustomToastUtils.showShortToast("投票已经结束");
                            }else {
                                if (voteClickListener != null){
                                    // Passes is_have, the circle id, the tapped option's id and
                                    // the row's absolute adapter position minus one. A row at
                                    // absolute position 3 therefore reports 2.
                                    voteClickListener.onVote(item.getIs_have(),item.getId(),voteList.get(position).getId(),helper.getAbsoluteAdapterPosition()-1);
                                }
                            }
                        }
                    }
                });
                iv_wenquan.setVisibility(View.GONE);
                ll_course.setVisibility(View.GONE);
                break;
            case "3":
                ll_information.setVisibility(View.GONE);
                ll_tou_piao.setVisibility(View.GONE);
                iv_wenquan.setVisibility(View.GONE);
                ll_course.setVisibility(View.VISIBLE);

                // The course cover is center-cropped with 5dp rounded corners. The default list
                // image fills it while loading and on failure.
                ImageLoader.with(getContext()).load(item.getCourse_pic_url())
                        .transform(new CenterCrop(),
                                new RoundedCorners(ScreenUtils.dpToPx(5.0F)))
                        .placeholder(R.mipmap.icon_default_list_two)
                        .error(R.mipmap.icon_default_list_two)
                        .into((ImageView) helper.getView(R.id.iv_course_cover));
                // Course labels scroll horizontally in their own nested list, rebuilt on each bind
                // from course_label.
                RecyclerView rv_label = helper.getView(R.id.rv_label);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_label.setLayoutManager(layoutManager);
                BaseQuickAdapter<String, BaseViewHolder> labelAdapter = new CourseLabelAdapter(null);
                rv_label.setAdapter(labelAdapter);
                labelAdapter.setList(item.getCourse_label());

                // The price is shown with a ¥ prefix.
                helper.setText(R.id.tv_course_goods_name,item.getCourse_name()).setText(R.id.tv_course_sub_title,item.getCourse_title())
                        .setText(R.id.tv_course_price,"¥"+item.getCourse_price()).setText(R.id.tv_course_label,item.getCourse_sold());
                break;
            case "4":
                ll_information.setVisibility(View.VISIBLE);
                ll_tou_piao.setVisibility(View.GONE);
                iv_wenquan.setVisibility(View.GONE);
                ll_course.setVisibility(View.GONE);

                // The news card shows title, time text and browse count as given. Its picture uses
                // the same crop, corners and fallback image as the course cover.
                helper.setText(R.id.tv_information_title,item.getNews_title()).setText(R.id.tv_information_time,item.getTimes()).setText(R.id.tv_information_look_num,item.getNews_browse_num());

                ImageLoader.with(getContext()).load(item.getNews_pic_url())
                        .transform(new CenterCrop(),
                                new RoundedCorners(ScreenUtils.dpToPx(5.0F)))
                        .placeholder(R.mipmap.icon_default_list_two)
                        .error(R.mipmap.icon_default_list_two)
                        .into((ImageView) helper.getView(R.id.iv_information_pic));
                break;
            case "5":
                ll_information.setVisibility(View.GONE);
                ll_tou_piao.setVisibility(View.GONE);
                iv_wenquan.setVisibility(View.VISIBLE);
                ll_course.setVisibility(View.GONE);

                // The linked image is loaded with no placeholder or error image, unlike the other
                // cards.
                ImageLoader.with(getContext()).load(item.getHref_pic()).into((ImageView) helper.getView(R.id.iv_wenquan));
                break;
            // Any other type, such as "6", hides all four attachment blocks.
            default:
                ll_information.setVisibility(View.GONE);
                ll_tou_piao.setVisibility(View.GONE);
                iv_wenquan.setVisibility(View.GONE);
                ll_course.setVisibility(View.GONE);
                break;
        }

        RecyclerView rvPic = helper.getView(R.id.rvPic);
        // With nested scrolling off, the picture list does not take part in nested scrolling with
        // the feed.
        rvPic.setNestedScrollingEnabled(false);
        if (TextUtils.isEmpty(item.getPic_url())) {
            rvPic.setVisibility(View.GONE);
        } else {
            rvPic.setVisibility(View.VISIBLE);
            // pic_url is a semicolon-separated list, and split drops trailing empty parts. So
            // "a.jpg;b.jpg;" gives two entries, and ";" gives none, in which case setList(null)
            // below clears the list.
            final List<String> list = Arrays.asList(item.getPic_url().split(";"));
            CommunityPicAdapter2 adapter = new CommunityPicAdapter2(null);
            //如果list长度为1，则线性布局，否则网格布局
            if (list != null && list.size() == 1) {
                rvPic.setLayoutManager(new LinearLayoutManager(getContext()));
            } else {
                rvPic.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL));
            }

            rvPic.setAdapter(adapter);
            if (list != null && list.size() > 0) {
                // The total is set before the list so CommunityPicAdapter2 can size tiles and
                // label the third one with the full count. With five pictures, only the first
                // three are bound and the third shows 共5张.
                adapter.setPicCount(list.size());
                if (list.size() > 3){
                    adapter.setList(list.subList(0,3));
                }else{
                    adapter.setList(list);
                }

            } else {
                adapter.setList(null);
            }

            // The viewer receives the whole list, not only the three shown. Because the shown
            // items are its first three, the tapped position is also their index in the whole
            // list.
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.mIvPic){
                        ImageViewerUtils.openImageViewer(getContext(),list,position);
                    }
                }
            });
        }
    }

    /**
     * The host implements this to act on a vote; position arrives already reduced by one.
     */
    public interface VoteClickListener{
        public void onVote(String is_have ,String circle_id, String vote_id, int position);
    }
}
