/*
 * Shows one circle post (author, text, pictures, like count) above a paged list of its comments,
 * and lets the user like, follow, comment, reply, copy the link and share. initData reads the
 * circle id from the intent and asks the presenter for the details and the first comment page. The
 * presenter answers through the view callbacks below. pageIndex and totalPages are shared by the
 * refresh, load-more, error and result handlers, and every path that reloads from the top sets
 * pageIndex to 1 before calling requestCommentPage. The reply fields are filled when the input box
 * opens and are sent as they are when the send button is pressed.
 */
package com.talvador.edu.main.tab1.circle.details;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.CircleDetailsEntity;
import com.talvador.edu.entity.CommentsEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.main.tab1.adapter.CircleDetailsAdapter;
import com.talvador.edu.main.tab1.adapter.CommunityPicAdapter;
import com.talvador.edu.main.tab1.circle.details.reply.ReplyActivity;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.ImageLoader;
import com.talvador.edu.utils.ImageViewerUtils;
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

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * @description: 圈子详情页
 **/
public class CircleDetailsActivity extends BaseActivity<CircleDetailsContract.CircleDetailsView, CircleDetailsContract.CircleDetailsPresenter> implements CircleDetailsContract.CircleDetailsView, View.OnClickListener {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;//标题栏
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;//标题
    @BindView(R.id.mIvRight)
    public ImageButton mIvRight;//右侧分享
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;//评论列表
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;//刷新加载

    @BindView(R.id.mLayBottom)
    public LinearLayout mLayBottom;//评论区域
    @BindView(R.id.mEtContents)
    public EditText mEtContents;//输入框

    @BindView(R.id.mIvZan)
    public ImageView mIvZan;//赞
    @BindView(R.id.mTvZan)
    public TextView mTvZan;//赞数量

    @BindView(R.id.mTvComment_num)
    public TextView mTvComment_num;//评论数量
    @BindView(R.id.mViewTranslucent)
    public View mViewTranslucent;//灰色透明区域

    private CommunityPicAdapter picAdapter;//圈子图片
    private CircleDetailsAdapter commentAdapter;//评论列表

    /**
     * One-based page number, sent to the presenter as a string. Refresh paths reset it to 1,
     * load-more raises it by one, and showError lowers it again when a later page fails.
     */
    private int pageIndex = 1;//请求页码
    /**
     * Updated only when a non-empty page arrives. For example, with totalPages 3 and pageIndex 3,
     * load-more stops with "no more data" instead of asking for page 4.
     */
    private int totalPages = 1;//总页数
    /**
     * Position of the last comment touched.
     */
    private int clickedPosition = 0;//评论中点击的位置
    /**
     * Comment whose like request was sent last; updateCommentLike writes the like response into it.
     */
    private CommentsEntity likedComment;//点赞的评论

    private TextView communityTitleView;//圈子标题
    private TextView nickNameView;//作者昵称
    private ImageView vipView;//vip标识
    private TextView timeView;//发布时间

    private TextView contentView;//内容
    private TextView commentCountView;//全部评论
    private TextView attentionView;//关注

    private CircleImageView headView;//作者头像

    private RecyclerView picRecyclerView;//图片列表

    private PopupWindow sharePopup;//分享弹窗
    /**
     * Empty until showCircleDetails fills them; shareTo and the copy action read them at click
     * time.
     */
    private String shareTitle = "";
    private String shareImage = "";
    private String shareContent = "";
    private String shareUrl = "";

    /**
     * Taken from the "id" intent extra and passed to every presenter call and to ReplyActivity.
     */
    private String circleId = "";//圈子id
    /**
     * parentId, replyUserId, replyType and commentId describe the reply target. For a top-level
     * comment they are empty with type "0". For a reply, parentId and commentId both hold the
     * tapped comment's id, and the type is "1".
     */
    private String parentId = "";
    private String replyUserId = "";
    private String replyType = "";//评论类型
    private String commentId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_circle_details;
    }

    @Override
    public CircleDetailsContract.CircleDetailsView createView() {
        return this;
    }

    @Override
    public CircleDetailsContract.CircleDetailsPresenter createPresenter() {
        // Builds the presenter with this activity's context; the base class keeps it in presenter.
        return new CircleCommentPresenter(context);
    }

    @Override
    public void initData() {
        circleId = getIntent().getStringExtra("id");
        // Details and the first comment page are requested separately; each answer arrives through
        // its own callback.
        presenter.loadCircleDetails(circleId);
        requestCommentPage();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable(true) lets the bar helper adjust the layout when the soft keyboard opens,
        // so the bottom input row stays usable.
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 1026 is the same value onActivityResult treats as a reload signal,
                // so a caller that checks it the same way reloads too.
                setResult(1026);
                finish();
            }
        });
        mTvTitle.setText("圈子详情");
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_share_title);
    }

    @Override
    public void initWidgets() {
        // Starts with no data; onCommentListLoaded fills it with setList or addData.
        commentAdapter = new CircleDetailsAdapter(null);
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down always starts again from page 1, so onCommentListLoaded replaces the
                // list rather than appending.
                pageIndex = 1;//下拉重置页码
                requestCommentPage();//刷新
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Checked before raising the page so the request never goes past the last known
                // page.
                if (pageIndex >= totalPages) {
                    refreshlayout.finishLoadMoreWithNoMoreData();//加载完成
                } else {
                    pageIndex++;
                    requestCommentPage();//加载下一页
                }
            }
        });
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CommentsEntity> list = adapter.getData();
                // Recorded on every child click, whichever button was pressed.
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.mLayZan://点赞
                        if (App.isLoggedIn()) {
                            // The comment object from the adapter's own list is kept, so
                            // updateCommentLike can change it in place and redraw.
                            likedComment = list.get(position);
                            presenter.likeComment(likedComment.getId());
                        } else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                        }
                        break;
                    case R.id.mTvReply://回复
                        if (App.isLoggedIn()) {
                            parentId = list.get(position).getId();
                            commentId = list.get(position).getId();
                            replyUserId = list.get(position).getUser_id();
                            // Marks this as a reply; the hint shows whose comment is being
                            // answered.
                            replyType = "1";
                            mEtContents.setHint("回复" + list.get(position).getNickname());
                            showInputBox();
                        } else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                        }
                        break;
                    case R.id.mTvMore:
                        // Opens the replies of this comment with request code 1026 and needs no
                        // login. A reply_count of 5 gives the title "共5条回复".
                        startActivityForResult(new Intent(context, ReplyActivity.class)
                                .putExtra("id", circleId)
                                .putExtra("reply_id", list.get(position).getId())
                                .putExtra("title", "共" + list.get(position).getReply_count() + "条回复"), 1026);
                        break;
                }

            }
        });
        // Tapping the grey layer discards the draft, closes the input row and keyboard, and
        // reloads comments from page 1.
        mViewTranslucent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击灰色区域收起输入框
                mEtContents.setText("");
                hideKeyboard();
                mLayBottom.setVisibility(View.GONE);
                mViewTranslucent.setVisibility(View.GONE);
                pageIndex = 1;//重置页码
                requestCommentPage();//刷新
            }
        });
    }

    @Override
    public void initView() {
        // This local headView hides the field of the same name, so the avatar is assigned through
        // this.headView below.
        View headView = LayoutInflater.from(context).inflate(R.layout.headview_tab1_circle_details, null);
        View footView = LayoutInflater.from(context).inflate(R.layout.foot_collect, null);
        communityTitleView = headView.findViewById(R.id.mTvCommunityTitle);
        nickNameView = headView.findViewById(R.id.mTvNickName);
        vipView = headView.findViewById(R.id.mIvVip);
        timeView = headView.findViewById(R.id.mTvTime);
        contentView = headView.findViewById(R.id.mTvContents);
        commentCountView = headView.findViewById(R.id.mTvMore_num);
        attentionView = headView.findViewById(R.id.mTvAttention);
        attentionView.setOnClickListener(this);
        this.headView = headView.findViewById(R.id.mIvHead);

        picRecyclerView = headView.findViewById(R.id.rvPic);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Needs commentAdapter, which initWidgets creates, so initWidgets must run before this
        // method.
        mRecyclerView.setAdapter(commentAdapter);
        // Header and footer belong to the adapter, so they stay around the rows when setList
        // replaces or clears the data.
        commentAdapter.addHeaderView(headView);
        commentAdapter.addFooterView(footView);
    }

    private void requestCommentPage() {//请求评论列表
        // Uses whatever pageIndex the caller set; the answer goes to onCommentListLoaded or
        // showError.
        presenter.loadComments(circleId, pageIndex + "");
    }

    /**
     * Shows the overlay and bottom row first, then makes the field focusable and focused, because
     * showSoftInput acts on the view that holds focus.
     */
    private void showInputBox() {//打开输入框
        mViewTranslucent.setVisibility(View.VISIBLE);
        mLayBottom.setVisibility(View.VISIBLE);
        mEtContents.setFocusable(true);
        mEtContents.setFocusableInTouchMode(true);
        mEtContents.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) mEtContents.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEtContents, 0);
    }

    /**
     * A new PopupWindow is built on every call and replaces sharePopup. The grey overlay is shown
     * while it is open and hidden by the dismiss listener.
     */
    private void showSharePopup() {//分享弹窗
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        sharePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);//获取PopupWindow实例
        RelativeLayout popupwindow = popupView.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);
        // A background drawable together with focusable and outside-touchable lets outside taps
        // and the back key dismiss the popup.
        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        sharePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sharePopup.setAnimationStyle(R.style.popupAnimationBottom);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        sharePopup.update();
    }

    /**
     * 友盟分享回调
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
        public void onError(SHARE_MEDIA platform, Throwable t) {//分享失败的回调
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

    /**
     * 点击分享
     */
    private void shareTo(SHARE_MEDIA platform) {
        // Needs sharePopup to exist, so it only works after showSharePopup has run. The link,
        // title, thumbnail and description come from the share fields.
        sharePopup.dismiss();
        UMWeb web = new UMWeb(shareUrl);//分享内容
        web.setTitle(shareTitle);//标题
        UMImage image = new UMImage(context, shareImage);//缩略图
        web.setThumb(image);
        web.setDescription(shareContent);//描述
        // context is cast to Activity because ShareAction is built from an Activity.
        new ShareAction((Activity) context)
                .setPlatform(platform)
                .setCallback(shareListener)
                .withMedia(web)
                .share();
    }

    @Override
    public void onCommentListLoaded(BaseListEntity data) {
        List list = data.getData().getDatalist();
        if (list != null && list.size() > 0) {
            // tp is the total number of pages; it drives the load-more check.
            totalPages = data.getData().getPage().getTp();//获取总页数

            // tr is the total number of comments. For example, 23 gives "全部评论 (23)" in the header
            // and "23" in the bottom bar.
            commentCountView.setText("全部评论 (" + data.getData().getPage().getTr() + ")");//头部全部评论
            mTvComment_num.setText(data.getData().getPage().getTr() + "");//底部评论数量
            if (pageIndex == 1) {
                commentAdapter.setList(list);
                refreshLayout.finishRefresh();//关闭刷新
            } else {
                commentAdapter.addData(list);
                refreshLayout.finishLoadMore();//加载完成
            }
        } else if (pageIndex > 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();//加载完成
        } else {
            refreshLayout.finishRefresh();//关闭刷新
            commentAdapter.setList(null);

            commentCountView.setText("全部评论 (0)");//头部全部评论
            mTvComment_num.setText("0");//底部评论数量
        }
    }

    @Override
    public void showError(int type) {
        if (pageIndex > 1) {
            pageIndex--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();//停止刷新动画
        commentAdapter.setList(null);

        commentCountView.setText("全部评论 (0)");//头部全部评论
        mTvComment_num.setText("0");//底部评论数量
    }

    @Override
    public void showCircleDetails(CircleDetailsEntity data) {
        if (data != null) {
            communityTitleView.setText(data.getTitle());
            contentView.setText(data.getContents());
            ImageLoader.with(context).load(data.getPortrait()).error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).into(headView);
            nickNameView.setText(data.getNickname());
            timeView.setText(data.getCreate_time_text());
            vipView.setVisibility(TextUtils.equals(data.getIs_vip(), "1") ? View.VISIBLE : View.GONE);
            if (TextUtils.equals(data.getIs_like(), "1")) {
                mIvZan.setImageResource(R.mipmap.icon_community_zan);
            } else {
                mIvZan.setImageResource(R.mipmap.icon_community_un_zan);
            }
            mTvZan.setText(data.getLike_num());

            if (TextUtils.isEmpty(data.getPic_url())) {
                picRecyclerView.setVisibility(View.GONE);
            } else {
                picRecyclerView.setVisibility(View.VISIBLE);
                // Picture URLs are separated by ";", so "a;b" gives two items. One picture uses a
                // single column; two or more use a three-column staggered grid.
                List<String> picList = Arrays.asList(data.getPic_url().split(";"));
                if (picList != null && picList.size() == 1) {
                    //设置布局管理器
                    picRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                } else {
                    picRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                }
                // A new adapter is built on each call; setLayoutType receives the picture count
                // before the list is set.
                picAdapter = new CommunityPicAdapter(null);
                picRecyclerView.setAdapter(picAdapter);
                picAdapter.setLayoutType(picList.size());
                picAdapter.setList(picList);
                picAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {//点击查看大图
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        if (view.getId() == R.id.mIvPic) {
                            // The viewer receives the whole picture list and opens at the tapped
                            // index.
                            ImageViewerUtils.openImageViewer(context, picList, position);
                        }
                    }
                });
            }
            //填充分享内容
            shareTitle = data.getShare_title();
            shareContent = data.getShare_content();
            shareImage = data.getShare_image();
            shareUrl = data.getShare_url();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Returns bindToLifecycle(), so presenter streams composed with it follow this activity's
        // lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void resetInputAndReload() {
        mEtContents.setText("");
        hideKeyboard();
        mLayBottom.setVisibility(View.GONE);
        mViewTranslucent.setVisibility(View.GONE);

        pageIndex = 1;//重置页码
        requestCommentPage();//刷新
    }

    @Override
    public void updateLikeState(NumEntity data) {
        if (data != null) {
            if (TextUtils.equals(data.getIs_like(), "1")) {
                mIvZan.setImageResource(R.mipmap.icon_community_zan);
            } else {
                mIvZan.setImageResource(R.mipmap.icon_community_un_zan);
            }
            mTvZan.setText(data.getLike_num());
        }
    }

    @Override
    public void onClick(View v) {
        hideKeyboard();
        switch (v.getId()) {
            case R.id.mTvAttention://关注
                if (ClickUtils.isFastClick()) return;
                if (App.isLoggedIn()) {
                    presenter.followAuthor(circleId);
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.mTvComment_num:
            case R.id.mTvEdit://点击发表评论
                if (App.isLoggedIn()) {
                    // The comment and mTvEdit buttons both reset the reply target to a top-level
                    // comment, type "0".
                    parentId = "";
                    commentId = "";
                    replyUserId = "";
                    replyType = "0";
                    mEtContents.setHint("输入您的回复...");
                    showInputBox();
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.mLayZan://点赞
                if (ClickUtils.isFastClick()) return;
                if (App.isLoggedIn()) {
                    presenter.likeCircle(circleId);
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.mTvSend://发表评论
                // Text is trimmed and rejected when empty before the login check, so blank input
                // never reaches the presenter.
                String contents = mEtContents.getText().toString().trim();
                if (TextUtils.isEmpty(contents)) {
                    CustomToastUtils.showShortToast("请输入您的评论");
                    return;
                }
                if (App.isLoggedIn()) {
                    presenter.publishComment(circleId, parentId, replyUserId, contents, replyType, commentId);
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }

                break;
            case R.id.mIvRight://分享
                if (App.isLoggedIn()) {
                    showSharePopup();
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.mTvCopy://复制
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies shareUrl as plain text, then closes the share popup.
                ClipData mClipData = ClipData.newPlainText("Label", shareUrl);
                cm.setPrimaryClip(mClipData);
                CustomToastUtils.showShortToast("已复制到剪切板");
                sharePopup.dismiss();
                break;
            case R.id.mTvWxCircle://朋友圈
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.mTvWxFriend://微信
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //处理手机的物理返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1026);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child screen that returns 1026 causes the
        // details and the first comment page to reload.
        if (resultCode == 1026) {//从子页面返回
            presenter.loadCircleDetails(circleId);
            pageIndex = 1;//重置页码
            requestCommentPage();//刷新
        }
    }

    @Override
    public void onNumResult(NumEntity data) {

    }

    @Override
    public void updateCommentLike(NumEntity data) {
        if (data != null && likedComment != null) {
            CommentsEntity entity = likedComment;
            entity.setIs_like(data.getIs_like());
            entity.setLike_num(data.getLike_num());
            commentAdapter.notifyDataSetChanged();
        }
    }
}
