/*
 * Shows one community post, chosen by the "id" intent extra, with its comments below it in pages,
 * and lets a logged-in user like, comment, reply, vote, follow and share. initData asks the
 * presenter for the post and for the first comment page. The presenter answers through the View2
 * callbacks, which fill the header built in initWidgets and the comment adapter. Clicks and
 * callbacks share several fields: pageNo and totalPages drive paging, the reply fields decide what
 * createComment sends, likePosition ties a comment-like response to a row, and auditStatus gates
 * most actions until the post reports "1". initView attaches listeners to the commentAdapter that
 * initWidgets creates, so initWidgets has to run first.
 */
package com.talvador.edu.main.tab1.v2Circle.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.CommentsEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V2CircleEntity;
import com.talvador.edu.main.tab1.adapter.CircleDetailsAdapter2;
import com.talvador.edu.main.tab1.adapter.CommunityPicAdapter;
import com.talvador.edu.main.tab1.adapter.CourseLabelAdapter;
import com.talvador.edu.main.tab1.adapter.VoteAdapter;
import com.talvador.edu.main.tab1.book.details.BookDetailsActivity;
import com.talvador.edu.main.tab1.circle.details.reply.ReplyActivity;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;
import com.talvador.edu.main.tab1.v2Circle.official.V2CircleOfficialActivity;
import com.talvador.edu.main.tab5.dialog.HintDialog;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ImageViewerUtils;
import com.talvador.edu.utils.ScreenUtils;
import com.talvador.edu.web.MyWebViewActivity;
import com.talvador.edu.widget.CircleImageView;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.ObservableTransformer;

import java.util.Arrays;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * 发帖详情：帖子内容、评论列表、投票与分享
 */
public class V2CircleDetailsActivity extends BaseActivity<CircleDetailsContract.View2, CircleDetailsContract.Presenter> implements CircleDetailsContract.View2, View.OnClickListener {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mIvRight)
    public ImageView mIvRight;
    /**
     * Pull-to-refresh reloads comment page 1, and load-more asks for the next page until
     * totalPages is reached.
     */
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    private TextView communityTitle, nickName, timeText, contentsText, moreNumText, attentionText;
    private ImageView vipIcon,topIcon;
    private CircleImageView headImage;
    private RecyclerView picRecycler;
    /**
     * Created anew each time showCircleDetails handles a type "0" or "1" post that has pictures.
     */
    private CommunityPicAdapter pictureAdapter;

    /* 资讯*/
    private LinearLayout informationLayout;
    private TextView informationTitle, informationTime, informationLookNum;
    private ImageView informationPic;

    /* 投票*/
    private LinearLayout voteLayout;
    private TextView voteTitle,voteCount;
    private RecyclerView voteRecycler;
    /**
     * Exists only after a type "2" post has been shown. showVoteResult reuses it to replace the
     * vote rows.
     */
    private VoteAdapter voteAdapter;
    
    private ImageView wenquanIcon;
    private LinearLayout courseLayout;
    private ImageView courseCover;
    private TextView courseName, courseSubTitle, coursePrice, courseLabel;
    private RecyclerView labelRecycler;
    /**
     * A new window is built on every showSharePopup call. shareToPlatform and the copy case
     * dismiss it, so they expect the popup to have been shown first.
     */
    private PopupWindow sharePopup;


    /**
     * The post itself is the header of this list, the comments are its rows, and a fixed footer
     * closes it.
     */
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    private CircleDetailsAdapter2 commentAdapter;

    /**
     * pageNo is the 1-based comment page last requested. totalPages comes from the server's "tp"
     * and stays 1 until a non-empty page arrives. voteInterval is the vote's remaining days, and
     * voting is refused at 0 or below. likePosition is the data index of the comment whose like is
     * pending.
     */
    private int pageNo = 1, totalPages = 1,replyPosition = 0,voteInterval = 0,likePosition = 0;
    /**
     * "1" means the user has already voted. It is read from the post and forced to "1" after a
     * successful vote.
     */
    private String voteIsHave = "";
    /**
     * hrefUrl is the web link of a type "5" post. hrefId is the course id for type "3" or the news
     * id for type "4", and both detail screens read the same field.
     */
    private String hrefUrl = "", hrefId = "";
    /**
     * Filled from the post in showCircleDetails, so sharing before the post loads uses empty
     * strings.
     */
    private String shareTitle = "", shareImage = "", shareContent = "", shareUrl = "";

    @BindView(R.id.mViewTranslucent)
    public View mViewTranslucent;
    @BindView(R.id.mLayBottom)
    public LinearLayout mLayBottom;
    @BindView(R.id.mEtContents)
    public EditText mEtContents;

    @BindView(R.id.mIvZan)
    public ImageView mIvZan;
    @BindView(R.id.mTvZan)
    public TextView mTvZan;
    @BindView(R.id.mTvComment_num)
    public TextView mTvComment_num;
    /**
     * The reply fields describe the target of the next comment. A top-level comment uses empty ids
     * and replyType "0". A reply to a comment uses that comment's id as both replyId and
     * parentReplyId, its author as replyUserId, and replyType "1". auditStatus is the post's
     * status and stays "" until the post loads, so every gated action is refused until then.
     */
    private String articleId = "",replyId = "",replyUserId = "",replyType = "",parentReplyId = "",auditStatus = "";

    /*审核状态*/
    private ImageView statusIcon;
    private LinearLayout statusLayout;
    private TextView refuseContents;
    /**
     * The avatar click compares this with a fixed id to decide whether to open the official page.
     */
    private String authorId = "";

    @Override
    public CircleDetailsContract.Presenter createPresenter() {
        return new CircleDetailsPresenter(context);
    }

    @Override
    public CircleDetailsContract.View2 createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_v2_circle_details;
    }

    @Override
    public void initData() {
        // Null if the caller passed no "id" extra. The value is then sent as is in every request.
        articleId = getIntent().getStringExtra("id");
        presenter.loadCircleDetails(articleId);
        loadCommentList();


        /* 是否显示分享框*/
        boolean isShare = getIntent().getBooleanExtra("is_share",false);
        boolean isComment = getIntent().getBooleanExtra("is_comment",false);
        // The 1000 ms interval is longer than the 500 ms total, so onTick never runs and the timer
        // just delays onFinish by about half a second on the main thread.
        new CountDownTimer(500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Opened here without the login and approval checks that the share icon in onClick
                // applies.
                if (isShare) {
                    showSharePopup();
                }

                // Sets up a top-level comment exactly as the comment-count and edit buttons do,
                // then raises the keyboard.
                if (isComment) {
                    replyId = "";
                    parentReplyId = "";
                    replyUserId = "";
                    replyType = "0";
                    mEtContents.setHint("输入您的回复...");
                    focusCommentInput();
                }
            }
        }.start();
    }

    /**
     * Sends the current pageNo as text. Callers set pageNo first: 1 to replace the list, or a
     * higher number to append a page.
     */
    private void loadCommentList() {
        presenter.loadComments(articleId,pageNo+"");
    }

    /**
     * 展开评论对话框
     */
    private void focusCommentInput() {
        mViewTranslucent.setVisibility(View.VISIBLE);
        mLayBottom.setVisibility(View.VISIBLE);
        mEtContents.setFocusable(true);
        mEtContents.setFocusableInTouchMode(true);
        mEtContents.requestFocus();
        InputMethodManager imm = (InputMethodManager) mEtContents.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtContents, 0);
    }


    @SuppressLint("WrongConstant")
    private void showSharePopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        sharePopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popupwindow = (RelativeLayout) contentView.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);

        contentView.findViewById(R.id.mIvShareClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
            }
        });
        // Outside-touchable only takes effect when the popup has a background, so a transparent
        // drawable lets a tap outside close it with no visible change.
        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        sharePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sharePopup.setAnimationStyle(R.style.popupAnimationBottom);

        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every kind of dismissal (close button, outside tap, a share or a copy),
                // so the overlay is always cleared with the popup.
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        // The animation style was set after showAtLocation. update() applies it to the window
        // already showing, so it is used when the popup is dismissed.
        sharePopup.update();
    }

    /**
     * Closes the sheet, then shares a web card built from the four share fields that
     * showCircleDetails filled. The outcome is reported only through the static shareListener
     * toasts.
     */
    private void shareToPlatform(SHARE_MEDIA platform) {
        sharePopup.dismiss();
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        web.setThumb(new UMImage(context, shareImage));  //缩略图
        web.setDescription(shareContent);//描述
        new ShareAction((Activity) context).setPlatform(platform)
                .setCallback(shareListener)
                .withMedia(web)
                .share();
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).keyboardEnable(true).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("发帖详情");
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_v2_title_share);
    }

    @Override
    public void initView() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        //刷新事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // Resetting to 1 makes showComments replace the rows instead of appending them.
                pageNo = 1;
                loadCommentList();
            }
        });
        //加载事件(自动加载会调用此方法)
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // With totalPages 3, pageNo 3 ends the load with "no more data", while pageNo 2
                // becomes 3 and asks for "3". Because totalPages starts at 1, load-more stops at
                // once until a non-empty page has set it.
                if (pageNo >= totalPages) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo ++;
                    loadCommentList();
                }
            }
        });

        // Handles taps inside comment rows. position is used as an index into adapter.getData(),
        // so it counts data rows only.
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CommentsEntity> commentsEntities = adapter.getData();
                // replyPosition is set on every child click, not only on likes.
                // showCommentLikeResult writes the server result into the row at likePosition,
                // which is set only when a like is tapped.
                replyPosition = position;
                switch (view.getId()) {
                    // Reply to a comment. The comment is both the direct target and the parent,
                    // and its author becomes replyUserId.
                    case R.id.iv_common:
                        if (App.isLoggedIn()) {
                            // Refused until the post has loaded with status "1". The early return
                            // leaves the reply fields unchanged.
                            if (!TextUtils.equals(auditStatus,"1")) {
                                CustomToastUtils.showShortToast("审核通过后才能操作");
                                return;
                            }
                            replyId = commentsEntities.get(position).getId();
                            parentReplyId = commentsEntities.get(position).getId();
                            replyUserId = commentsEntities.get(position).getUser_id();
                            replyType = "1";
                            mEtContents.setHint("回复" + commentsEntities.get(position).getNickname());
                            focusCommentInput();

                        } else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                        }
                        break;
                    case R.id.mLayZan:
                        if (App.isLoggedIn()) {
                            if (!TextUtils.equals(auditStatus,"1")) {
                                CustomToastUtils.showShortToast("审核通过后才能操作");
                                return;
                            }
                            // Saved before the request so showCommentLikeResult knows which row to
                            // update.
                            likePosition = position;
                            presenter.likeComment(commentsEntities.get(position).getId());
                        } else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                        }
                        break;
                    // Opens the full reply thread with request code 1026 and a title such as
                    // "共5条回复" for a reply_count of 5. There is no login check here, only the
                    // approval check.
                    case R.id.mTvMore:
                        if (!TextUtils.equals(auditStatus,"1")) {
                            CustomToastUtils.showShortToast("审核通过后才能操作");
                            return;
                        }
                        startActivityForResult(new Intent(context, ReplyActivity.class)
                                .putExtra("id", articleId).putExtra("reply_id", commentsEntities.get(position).getId())
                                .putExtra("title", "共" + commentsEntities.get(position).getReply_count() + "条回复"), 1026);
                        break;
                }
            }
        });

        // Tapping outside the input discards the draft, closes the keyboard and bar, and reloads
        // page 1. The reply fields stay as they are, but every path that reopens the input sets
        // them again first.
        mViewTranslucent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtContents.setText("");
                hideKeyboard();
                mLayBottom.setVisibility(View.GONE);
                mViewTranslucent.setVisibility(View.GONE);
                pageNo = 1;
                loadCommentList();
            }
        });
    }

    @Override
    public void initWidgets() {
        View view = LayoutInflater.from(context).inflate(R.layout.headview_tab1_v2_circle_details, null);

        View foot_view= LayoutInflater.from(context).inflate(R.layout.foot_collect, null);

        communityTitle = (TextView) view.findViewById(R.id.mTvCommunityTitle);
        nickName = view.findViewById(R.id.mTvNickName);
        vipIcon = view.findViewById(R.id.mIvVip);
        topIcon = view.findViewById(R.id.iv_top);
        timeText = view.findViewById(R.id.mTvTime);
        contentsText = view.findViewById(R.id.mTvContents);
        moreNumText = view.findViewById(R.id.mTvMore_num);
        attentionText = view.findViewById(R.id.mTvAttention);
        attentionText.setOnClickListener(this);
        headImage = view.findViewById(R.id.mIvHead);
        headImage.setOnClickListener(this);
        picRecycler = view.findViewById(R.id.rvPic);

        informationLayout = view.findViewById(R.id.ll_information);
        informationTitle = view.findViewById(R.id.tv_information_title);
        informationTime = view.findViewById(R.id.tv_information_time);
        informationLookNum = view.findViewById(R.id.tv_information_look_num);
        informationPic = view.findViewById(R.id.iv_information_pic);

        informationLayout.setOnClickListener(this);

        voteLayout = view.findViewById(R.id.ll_tou_piao);
        voteTitle = view.findViewById(R.id.tv_vote_title);
        voteCount = view.findViewById(R.id.tv_vote_count);
        voteRecycler = view.findViewById(R.id.rv_tou_piao);


        wenquanIcon = view.findViewById(R.id.iv_wenquan);
        wenquanIcon.setOnClickListener(this);

        courseLayout = view.findViewById(R.id.ll_course);
        courseCover = view.findViewById(R.id.iv_course_cover);
        courseName = view.findViewById(R.id.tv_course_goods_name);
        courseSubTitle = view.findViewById(R.id.tv_course_sub_title);
        coursePrice = view.findViewById(R.id.tv_course_price);
        courseLabel = view.findViewById(R.id.tv_course_label);
        labelRecycler = view.findViewById(R.id.rv_label);
        courseLayout.setOnClickListener(this);

        statusIcon = view.findViewById(R.id.iv_status);
        statusLayout = view.findViewById(R.id.ll_status);
        refuseContents = view.findViewById(R.id.tv_refuse_contents);


        SimpleItemAnimator animator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        // Rows are not cross-faded when they are rebound after a change notification, such as the
        // one after a comment like.
        animator.setSupportsChangeAnimations(false);
        // Starts with no rows. showComments fills it.
        commentAdapter = new CircleDetailsAdapter2(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(commentAdapter);
        // The header and footer are added once here. setList(null) in showComments and showError
        // clears only the rows, and the post stays visible.
        commentAdapter.addHeaderView(view);
        commentAdapter.addFooterView(foot_view);

    }

    @Override
    public void showCircleDetails(V2CircleEntity data) {
        if (data != null) {
            // Stored before any view work, because every gated action compares it with "1".
            auditStatus = data.getStatus();
            // "1" (approved) hides the banner. "2" shows the rejection reason, or a default text
            // when the reason is empty. "3" shows the pending notice. Any other value hides the
            // banner.
            switch (data.getStatus()) {
                case "1":
                    statusIcon.setVisibility(View.GONE);
                    statusLayout.setVisibility(View.GONE);
                    break;
                case "2":
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setImageResource(R.mipmap.icon_v2_circle_status_weitongguo);
                    statusLayout.setVisibility(View.VISIBLE);
                    refuseContents.setText(TextUtils.isEmpty(data.getRefuse_contents()) ? "内容违反社区发言规定，请修改后重新发布" : data.getRefuse_contents());
                    break;
                case "3":
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setImageResource(R.mipmap.icon_v2_circle_status_shenhezhong);
                    statusLayout.setVisibility( View.VISIBLE);
                    refuseContents.setText("内容正在审核~审核通过后将展示给其他用户~");
                    break;
                default:
                    statusIcon.setVisibility(View.GONE);
                    statusLayout.setVisibility(View.GONE);
                    break;
            }
            authorId = data.getUser_id();
            // An empty title or body hides its view instead of leaving a blank line.
            communityTitle.setVisibility(TextUtils.isEmpty(data.getTitle()) ? View.GONE : View.VISIBLE);
            contentsText.setVisibility(TextUtils.isEmpty(data.getContents()) ? View.GONE : View.VISIBLE);
            communityTitle.setText(data.getTitle());
            contentsText.setText(data.getContents());
            ImageLoader.with(context).load(data.getPortrait()).error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).into(headImage);
            nickName.setText(data.getNickname());
            timeText.setText(data.getCreate_time_text());
            vipIcon.setVisibility(TextUtils.equals(data.getIs_vip(),"1") ? View.VISIBLE : View.GONE);
            topIcon.setVisibility(TextUtils.equals(data.getIs_top(),"1") ? View.VISIBLE : View.GONE);

            // Every case sets the visibility of all five attachment blocks (pictures, vote, news,
            // link image, course), so a block shown by an earlier load does not stay visible.
            switch (data.getType()) {
                case "0":
                case "1":
                    informationLayout.setVisibility(View.GONE);
                    voteLayout.setVisibility(View.GONE);
                    wenquanIcon.setVisibility(View.GONE);
                    courseLayout.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(data.getPic_url())) {
                        picRecycler.setVisibility(View.GONE);
                    } else {
                        picRecycler.setVisibility(View.VISIBLE);
                        // Picture urls come as one ";"-separated string. "a.jpg;b.jpg" gives two
                        // items, and "a.jpg;" gives one because split drops trailing empty
                        // strings.
                        List<String> picList = Arrays.asList(data.getPic_url().split(";"));
                        // A single picture uses a one-column list. Two or more use a three-column
                        // staggered grid.
                        if (picList.size() == 1 && picList != null) {
                            picRecycler.setLayoutManager(new LinearLayoutManager(context));
                        } else {
                            picRecycler.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                        }
                        pictureAdapter = new CommunityPicAdapter(null);
                        picRecycler.setAdapter(pictureAdapter);
                        // The adapter gets the picture count before its rows.
                        pictureAdapter.setLayoutType(picList.size());
                        pictureAdapter.setList(picList);
                        pictureAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                if (view.getId() == R.id.mIvPic) {
                                    // Opens the viewer on the whole list at the tapped index,
                                    // using the picList captured when this post was shown.
                                    ImageViewerUtils.openImageViewer(context, picList, position);
                                }
                            }
                        });
                    }

                    break;
                case "2":
                    informationLayout.setVisibility(View.GONE);
                    voteLayout.setVisibility(View.VISIBLE);
                    picRecycler.setVisibility(View.GONE);
                    wenquanIcon.setVisibility(View.GONE);
                    courseLayout.setVisibility(View.GONE);
                    // Both values are copied into fields because the click listener below reads
                    // them later, and showVoteResult updates them.
                    voteInterval = data.getInterval();
                    voteIsHave = data.getIs_have();
                    //初始化 投票数据
                    voteTitle.setText(data.getVote_title());

                    // An interval of 3 with 12 votes gives "已有12人参与 3天后结束", while a negative
                    // interval gives the "投票已经结束" text.
                    String  voteTxt = data.getInterval()<0? "已有"+data.getVote_count()+"人参与  投票已经结束" : "已有"+data.getVote_count()+"人参与 "+data.getInterval()+"天后结束";
                    voteCount.setText(voteTxt);

                    voteAdapter = new VoteAdapter(null);
                    voteRecycler.setLayoutManager(new LinearLayoutManager(context));
                    voteRecycler.setAdapter(voteAdapter);
                    voteAdapter.setList(data.getVote_list());
                    //点击监听
                    voteAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                            List<V2CircleEntity.VoteListBean> voteList = baseQuickAdapter.getData();
                            if (view.getId() == R.id.v_bg) {
                                // Checks run in this order: vote ended, already voted, fast repeat
                                // tap, then a confirm dialog. createVote is sent only after the
                                // user confirms.
                                if (voteInterval <= 0) {
                                    CustomToastUtils.showShortToast("投票已经结束");
                                } else {
                                    // The already-voted flag is kept in a field that
                                    // showVoteResult updates after a vote.
                                    if (TextUtils.equals(voteIsHave,"1")) {
                                        CustomToastUtils.showShortToast("您已经投过票了不能再次投票");
                                    } else {
                                        if (!ClickUtils.isFastClick()) {
                                            HintDialog dialog = new HintDialog(context, "确认投票吗？", "投票后将无法重新投票", "确认", "取消");
                                            dialog.setConfirmListener(new HintDialog.HintConfirmListener() {
                                                @Override
                                                public void onClick() {
                                                    // i indexes the adapter's current data. The updated
                                                    // vote comes back through showVoteResult.
                                                    presenter.createVote(articleId,voteList.get(i).getId());
                                                }
                                            });
                                            dialog.show();
                                        }
                                    }
                                }
                            }
                        }
                    });
                    break;
                case "3":
                    informationLayout.setVisibility(View.GONE);
                    voteLayout.setVisibility(View.GONE);
                    picRecycler.setVisibility(View.GONE);
                    wenquanIcon.setVisibility(View.GONE);

                    courseLayout.setVisibility(View.VISIBLE);
                    // Read by the ll_course click, which opens BookDetailsActivity with it.
                    hrefId = data.getHref_id();
                    // The cover is center-cropped before its corners are rounded by 5 dp, so the
                    // rounding applies to the final cropped image.
                    ImageLoader.with(context).load(data.getCourse_pic_url()).transform(new CenterCrop(),
                            new RoundedCorners(ScreenUtils.dpToPx(5f))).placeholder(R.mipmap.icon_default_list_two).error(R.mipmap.icon_default_list_two).into(courseCover);
                    courseName.setText(data.getCourse_name());
                    courseSubTitle.setText(data.getCourse_title());
                    // The price text is prefixed with "¥" and shown otherwise unchanged.
                    coursePrice.setText("¥"+data.getCourse_price());
                    courseLabel.setText(data.getCourse_sold());

                    // Course labels scroll in one horizontal row.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    labelRecycler.setLayoutManager(layoutManager);
                    CourseLabelAdapter labelAdapter = new CourseLabelAdapter(null);
                    labelRecycler.setAdapter(labelAdapter);
                    labelAdapter.setList(data.getCourse_label());
                    break;
                case "4":
                    informationLayout.setVisibility(View.VISIBLE);
                    informationTitle.setText(data.getNews_title());
                    informationTime.setText(data.getTimes());
                    informationLookNum.setText(data.getNews_browse_num());
                    // Read by the ll_information click, which opens InformationDetailsActivity
                    // with it.
                    hrefId = data.getHref_id();
                    ImageLoader.with(context).load(data.getNews_pic_url()).transform(new CenterCrop(),
                            new RoundedCorners(ScreenUtils.dpToPx(5f))).placeholder(R.mipmap.icon_default_list_two).error(R.mipmap.icon_default_list_two).into(informationPic);

                    voteLayout.setVisibility(View.GONE);
                    picRecycler.setVisibility(View.GONE);
                    wenquanIcon.setVisibility(View.GONE);
                    courseLayout.setVisibility(View.GONE);
                    break;
                case "5":
                    informationLayout.setVisibility(View.GONE);
                    voteLayout.setVisibility(View.GONE);
                    picRecycler.setVisibility(View.GONE);
                    wenquanIcon.setVisibility(View.VISIBLE);
                    // Opened in MyWebViewActivity from the iv_wenquan click, but only for a
                    // logged-in user.
                    hrefUrl = data.getHref_url();
                    ImageLoader.with(context).load(data.getHref_pic()).into(wenquanIcon);
                    courseLayout.setVisibility(View.GONE);
                    break;
                default:
                    informationLayout.setVisibility(View.GONE);
                    voteLayout.setVisibility(View.GONE);
                    picRecycler.setVisibility(View.GONE);
                    wenquanIcon.setVisibility(View.GONE);
                    courseLayout.setVisibility(View.GONE);
                    break;
            }

            // The bottom-bar like icon and count show the post's own like state.
            // showCircleLikeResult later replaces them with server values.
            if (TextUtils.equals(data.getIs_like(), "1")) {
                mIvZan.setImageResource(R.mipmap.icon_v2_circle_list_zan);
            } else {
                mIvZan.setImageResource(R.mipmap.icon_v2_circle_list_un_zan);
            }
            mTvZan.setText(data.getLike_num());

            // Kept for shareToPlatform and the copy action.
            shareTitle = data.getShare_title();
            shareContent = data.getShare_content();
            shareImage = data.getShare_image();
            shareUrl = data.getShare_url();
        } else {
            finish();
        }
    }

    @Override
    public void showComments(BaseListEntity data) {
        List<CommentsEntity> list = data.getData().getDatalist();
        if (list != null && list.size() > 0) {
            totalPages = data.getData().getPage().getTp();
            // A "tr" of 23 shows "全部评论 (23)" in the header and "23" in the bottom bar.
            moreNumText.setText("全部评论 (" + data.getData().getPage().getTr() + ")");
            mTvComment_num.setText(data.getData().getPage().getTr() + "");
            // pageNo still holds the page that was requested, which decides whether to replace or
            // append and which refresh indicator to stop.
            if (pageNo == 1) {
                commentAdapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                commentAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page keeps the rows already shown and steps pageNo back.
            pageNo--;
            refreshLayout.finishLoadMore();
        } else {
            // An empty first page resets the list and both counts to zero.
            refreshLayout.finishRefresh();
            commentAdapter.setList(null);
            moreNumText.setText("全部评论 0");
            mTvComment_num.setText("0");
        }

    }

    @Override
    public void showVoteResult(V2CircleEntity data) {
        if (data != null) {
            voteInterval = data.getInterval();
            voteIsHave = "1";
            voteTitle.setText(data.getVote_title());
            String  voteTxt = data.getInterval()<0? "已有"+data.getVote_count()+"人参与  投票已经结束" : "已有"+data.getVote_count()+"人参与 "+data.getInterval()+"天后结束";
            voteCount.setText(voteTxt);
            // Replaces the rows with the server's updated options and counts.
            voteAdapter.setList(data.getVote_list());
        }
    }

    @Override
    public void showFocusResult(NumEntity data) {

    }

    @Override
    public void showCircleLikeResult(NumEntity data) {
        if (data != null) {
            if (TextUtils.equals(data.getIs_like(), "1")) {
                mIvZan.setImageResource(R.mipmap.icon_v2_circle_list_zan);
            } else {
                mIvZan.setImageResource(R.mipmap.icon_v2_circle_list_un_zan);
            }
            mTvZan.setText(data.getLike_num());
        }
    }

    @Override
    public void showCommentLikeResult(NumEntity data) {
        if (data != null) {
            // The like result carries no comment id. It is applied to whatever row sits at
            // likePosition when the response arrives.
            CommentsEntity commentsEntity = commentAdapter.getItem(likePosition);
            // The server's like flag and count overwrite the row's values.
            commentsEntity.setIs_like(data.getIs_like());
            commentsEntity.setLike_num(data.getLike_num());
            // Rebinds every row because only the data index is known, not the adapter position of
            // the changed row.
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(int errorCode) {
        // A failed later-page load keeps the rows shown; a failed first page is shown as empty.
        if (pageNo > 1) {
            pageNo--;
            // Passing false marks the load-more as failed rather than finished.
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        commentAdapter.setList(null);
        moreNumText.setText("全部评论 0");
        mTvComment_num.setText("0");
    }

    @Override
    public void onCommentCreated() {
        mEtContents.setText("");
        hideKeyboard();
        mLayBottom.setVisibility(View.GONE);
        mViewTranslucent.setVisibility(View.GONE);
        pageNo = 1;
        loadCommentList();
    }

    @Override
    public void onClick(View view) {
            hideKeyboard();
        switch (view.getId()) {
            case R.id.mIvHead:
                // 官方账号进入官方主页
                if (TextUtils.equals(authorId,"100000")) {
                    navigateTo(V2CircleOfficialActivity.class);
                }
                break;
            case R.id.mTvAttention:
                // A repeat tap that ClickUtils reports as fast is dropped before the login and
                // approval checks.
                if (!ClickUtils.isFastClick()) {
                    if (App.isLoggedIn()) {
                        if (!TextUtils.equals(auditStatus,"1")) {
                            CustomToastUtils.showShortToast("审核通过后才能操作");
                            return;
                        }
                        // The result comes back through showFocusResult.
                        presenter.focusCircle(articleId);
                    } else {
                        CustomToastUtils.showShortToast("请先登录");
                        navigateTo(LoginActivity.class);
                    }
                }
                break;
            case R.id.ll_information:
                // hrefId is the one that showCircleDetails set for a type "4" post.
                startActivity(new Intent(context,InformationDetailsActivity.class).putExtra("id",hrefId));
                break;
            case R.id.iv_wenquan:
                if (App.isLoggedIn()) {
                    startActivity(new Intent(context, MyWebViewActivity.class).putExtra("url", hrefUrl));
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.ll_course:
                startActivity(new Intent(context,BookDetailsActivity.class).putExtra("id",hrefId));
                break;
            case R.id.mIvRight:
                // Sharing from the title icon needs both a login and an approved post.
                if (App.isLoggedIn()) {
                    if (!TextUtils.equals(auditStatus,"1")) {
                        CustomToastUtils.showShortToast("审核通过后才能操作");
                        return;
                    }
                    showSharePopup();
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.mLayZan:
                if (!ClickUtils.isFastClick()) {
                    if (App.isLoggedIn()) {
                        if (!TextUtils.equals(auditStatus,"1")) {
                            CustomToastUtils.showShortToast("审核通过后才能操作");
                            return;
                        }
                        // The server's answer arrives in showCircleLikeResult.
                        presenter.likeCircle(articleId);
                    } else {
                        CustomToastUtils.showShortToast("请先登录");
                        navigateTo(LoginActivity.class);
                    }
                }
                break;
            case R.id.ll_comment_num:
            // Both buttons start a top-level comment, so every reply field is cleared and
            // replyType is set to "0" before the input opens.
            case R.id.mTvEdit:
                if (App.isLoggedIn()) {
                    if (!TextUtils.equals(auditStatus,"1")) {
                        CustomToastUtils.showShortToast("审核通过后才能操作");
                        return;
                    }
                    replyId = "";
                    parentReplyId = "";
                    replyUserId = "";
                    replyType = "0";
                    mEtContents.setHint("输入您的回复...");
                    focusCommentInput();
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.mTvWxFriend:
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.mTvWxCircle:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.mTvCopy:
                // Copies only the share link as plain text, then closes the share sheet.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", shareUrl);
                cmb.setPrimaryClip(clip);
                CustomToastUtils.showShortToast("已复制到剪切板");
                sharePopup.dismiss();
                break;
            case R.id.mTvSend:
                // The approval check comes first, then empty input, then login. Input of only
                // spaces trims to "" and gets the "请输入您的评论" toast.
                if (!TextUtils.equals(auditStatus,"1")) {
                    CustomToastUtils.showShortToast("审核通过后才能操作");
                    return;
                }
                String contents = mEtContents.getText().toString().trim();
                if (!TextUtils.isEmpty(contents)) {
                    if (App.isLoggedIn()) {
                        // Sends the reply state set when the input was opened. On success,
                        // onCommentCreated closes the input and reloads.
                        presenter.createComment(articleId, replyId, replyUserId, contents, replyType, parentReplyId);
                    } else {
                        CustomToastUtils.showShortToast("请先登录");
                        navigateTo(LoginActivity.class);
                    }
                } else {
                    CustomToastUtils.showShortToast("请输入您的评论");
                }
                break;
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Hands the presenter the base class's lifecycle binding, so streams composed with it end
        // with this activity.
        return bindToLifecycle();
    }


    /**
     * A static field, so the listener holds no reference to any activity instance. It only shows
     * toasts and logs errors.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            CustomToastUtils.showShortToast("正在打开分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CustomToastUtils.showShortToast("分享失败");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CustomToastUtils.showShortToast("分享取消");
        }
    };
}
