/*
 * Shows a paged, pull-to-refresh feed of circle posts beneath a header with collapsible tips. Taps
 * on a post open detail, survey, information, course or official screens, and likes and votes are
 * sent through the presenter. The presenter answers through the show and on-success callbacks,
 * which patch adapter rows or the paging state. The fields page, totalPage, position and
 * likePosition carry state from a request to its reply. initView attaches listeners to the adapter
 * that initWidgets creates, so initWidgets must run first. While logged in, a direct API call
 * refreshes the unread-message dot on resume and after each list reply.
 */
package com.talvador.edu.main.tab1.v2Circle;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.ProgressObserver;
import com.talvador.edu.entity.CircleIntroduceEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.UploadEntity;
import com.talvador.edu.entity.V2CircleEntity;
import com.talvador.edu.entity.V2CircleNumEntity;
import com.talvador.edu.main.tab1.adapter.CircleListAdapter;
import com.talvador.edu.main.tab1.book.details.BookDetailsActivity;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;
import com.talvador.edu.main.tab1.v2Circle.add.V2CircleAddActivity;
import com.talvador.edu.main.tab1.v2Circle.details.V2CircleDetailsActivity;
import com.talvador.edu.main.tab1.v2Circle.message.V2CircleMessageActivity;
import com.talvador.edu.main.tab1.v2Circle.official.V2CircleOfficialActivity;
import com.talvador.edu.main.tab5.dialog.ContentDialog;
import com.talvador.edu.main.tab5.dialog.HintDialog;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.web.MyWebViewActivity;
import com.talvador.edu.widget.myRefresh.MyRefreshFooter;
import com.talvador.edu.widget.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 圈子页
 */
public class V2CircleActivity extends BaseActivity<V2CircleContract.V2CircleView, V2CircleContract.V2CirclePresenter> implements V2CircleContract.V2CircleView, View.OnClickListener {

    /**
     * Back-to-top button; the scroll listener in initView shows it once scrollY reaches 3000 and
     * hides it below that.
     */
    @BindView(R.id.iv_go_top)
    public ImageView iv_go_top;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.v_message_hint)
    public View v_message_hint;//消息是否有提示点

    @BindView(R.id.mEtContents)
    public EditText mEtContents;//评论框
    @BindView(R.id.mViewTranslucent)
    public View mViewTranslucent;//背景
    @BindView(R.id.mLayBottom)
    public LinearLayout mLayBottom;//评论框布局

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;//标题

    /**
     * Header-view widgets looked up in initWidgets; tapping tipsLayout decides whether tipsText is
     * shown and which arrow openIcon displays.
     */
    private LinearLayout tipsLayout;
    private ImageView openIcon;//展开还是收起图标
    private TextView tipsText;//圈子介绍文案

    private PopupWindow popupWindow;

    /**
     * Assigned only by showSharePopup, and each call replaces it with a new instance; shareTo and
     * the copy branch of onClick dismiss it, so they need the popup to have been shown first.
     */
    private PopupWindow sharePopup;//分享框popupWindow

    private CircleListAdapter adapter;

    /**
     * Running sum of every dy passed to onScrolled, so it tracks how far the list sits below its
     * top; downward scrolling adds and upward scrolling subtracts.
     */
    private int scrollY = 0;
    /**
     * 1-based page most recently requested; onRefresh resets it to 1, onLoadMore raises it before
     * loading, and showError steps it back when a later page fails.
     */
    private int page = 1;
    /**
     * Updated only from non-empty list replies, so an empty page leaves the last known value in
     * place.
     */
    private int totalPage = 1;//总页数
    /**
     * Written by every item-child tap and by each confirmed vote, and read by onVoteSuccess when
     * the reply arrives, so it names whichever row was set last.
     */
    private int position = 0;//点赞、投票点击对应的position
    /**
     * Set only just before likeCircle is sent, so later taps on other rows, which overwrite
     * position, do not move the like update.
     */
    private int likePosition = 0;//点赞请求对应的position

    private boolean tipsExpanded = false;//圈子介绍是否展开
    /**
     * Filled by showCircleIntroduce and shown by the tv_introduce dialog; it stays empty until
     * that reply arrives.
     */
    private String introduce = "";//圈子介绍
    private String speakRule = "";//发言规则

    private String shareTitle = "";
    private String shareImage = "";
    private String shareDesc = "";
    private String shareUrl = "";

    /**
     * These comment target fields are passed unchanged to createComment when the send button is
     * tapped.
     */
    private String commentType = "";//评论类型
    private String targetId = "";
    private String targetUserId = "";
    private String parentId = "";
    private String parentUserId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_v2_circle;
    }

    @Override
    public V2CircleContract.V2CircleView createView() {
        return this;
    }

    @Override
    public V2CircleContract.V2CirclePresenter createPresenter() {
        return new V2CirclePresenterImpl(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the unread-message dot each time the activity resumes, but only when a session
        // exists.
        if (App.isLoggedIn()) {
            loadMessageHint();
        }
    }

    @Override
    public void initData() {
        // The introduce request and the first list page go out together; their replies arrive
        // separately in showCircleIntroduce and showCircleList.
        presenter.getCircleIntroduce();//加载圈子介绍
        loadList();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar, lets the layout move with the soft keyboard, and
        // uses dark status-bar icons; init applies the chained settings.
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvTitle.setText("圈子");//标题
    }

    @Override
    public void initView() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));

        //圈子列表的下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page before loading makes showCircleList treat the reply as page 1, so
                // it replaces the list instead of appending to it.
                page = 1;
                loadList();//加载圈子列表
            }
        });

        //圈子列表的上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3, no request is made and the footer shows no
                // more data; with page 2, page becomes 3 and is loaded, then appended by
                // showCircleList.
                if (page >= totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();//已是最后一页
                } else {
                    page++;
                    loadList();//加载圈子列表
                }
            }
        });

        // adapter must already exist here; it is created in initWidgets.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<V2CircleEntity> dataList = adapter.getData();
                // Records the last row tapped through this listener.
                V2CircleActivity.this.position = position;
                // position is used as an index into getData(), so the header row is not counted,
                // and every branch reads the same row's data.
                String id = dataList.get(position).getId();//圈子id

                switch (view.getId()) {
                    case R.id.iv_wenquan://圈子问券点击事件
                        // The survey link needs a login, but opening the post itself (ll_layout)
                        // does not.
                        if (App.isLoggedIn()) {
                            startActivity(new Intent(context, MyWebViewActivity.class)
                                    .putExtra("url", dataList.get(position).getHref_url()));
                        } else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                        }
                        break;
                    case R.id.ll_layout://圈子布局点击事件
                        startActivity(new Intent(context, V2CircleDetailsActivity.class)
                                .putExtra("id", id));
                        break;
                    case R.id.ll_information://圈子资讯点击事件
                        startActivity(new Intent(context, InformationDetailsActivity.class)
                                .putExtra("id", dataList.get(position).getHref_id()));
                        break;
                    case R.id.ll_course://圈子课程点击事件
                        startActivity(new Intent(context, BookDetailsActivity.class)
                                .putExtra("id", dataList.get(position).getHref_id()));
                        break;
                    case R.id.ll_comment://圈子评论点击事件
                        if (App.isLoggedIn()) {
                            // The comment and share branches open the same details screen and
                            // differ only in the is_comment and is_share flags; both require a
                            // login.
                            startActivity(new Intent(context, V2CircleDetailsActivity.class)
                                    .putExtra("id", id)
                                    .putExtra("is_comment", true)
                                    .putExtra("is_share", false));
                        } else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                        }
                        break;
                    case R.id.ll_share://圈子分享点击事件
                        if (App.isLoggedIn()) {
                            startActivity(new Intent(context, V2CircleDetailsActivity.class)
                                    .putExtra("id", id)
                                    .putExtra("is_comment", false)
                                    .putExtra("is_share", true));
                        } else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                        }
                        break;
                    case R.id.mLayZan://圈子点赞点击事件
                        //防止重复点击
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        if (App.isLoggedIn()) {
                            // likePosition is stored before the request so the reply patches this
                            // row, even if position changes before the reply arrives.
                            likePosition = position;
                            presenter.likeCircle(id);
                        } else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                        }
                        break;
                    case R.id.mIvHead://圈子官方头像点击事件
                        // Only a post whose user id equals the literal string "100000" opens the
                        // official page; taps on any other avatar do nothing.
                        if (TextUtils.equals(dataList.get(position).getUser_id(), "100000")) {
                            navigateTo(V2CircleOfficialActivity.class);
                        }
                        break;
                }
            }
        });

        //投票点击事件
        adapter.setVoteClickListener(new CircleListAdapter.VoteClickListener() {
            @Override
            public void onVote(String isHave, String voteId, String optionId, int position) {
                // An isHave of "1" stops the vote before any dialog opens; any other value,
                // including null, goes on to the fast-click check.
                if (TextUtils.equals(isHave, "1")) {
                    CustomToastUtils.showShortToast("您已经投过票了不能再次投票");
                    return;
                }

                //防止重复点击
                if (ClickUtils.isFastClick()) {
                    return;
                }

                HintDialog hintDialog = new HintDialog(context, "确认投票吗？", "投票后将无法重新投票", "确认", "取消");
                hintDialog.setConfirmListener(new HintDialog.HintConfirmListener() {
                    @Override
                    public void onClick() {
                        // position is set only on confirm, so cancelling the dialog leaves the row
                        // that onVoteSuccess will update unchanged.
                        V2CircleActivity.this.position = position;
                        presenter.voteCircle(voteId, optionId);//投票
                    }
                });
                hintDialog.show();
            }
        });

        //评论背景点击事件
        mViewTranslucent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏评论框
                mEtContents.setText("");
                hideKeyboard();
                mLayBottom.setVisibility(View.GONE);
                mViewTranslucent.setVisibility(View.GONE);
            }
        });

        //列表滚动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: scrolling down 3200 and then back up 400 leaves scrollY at 2800, so the
                // button is hidden again.
                scrollY += dy;

                //滚动距离超过3000时展示回到顶部按钮
                if (scrollY >= 3000) {
                    if (iv_go_top.getVisibility() != View.VISIBLE) {
                        iv_go_top.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (iv_go_top.getVisibility() != View.GONE) {
                        iv_go_top.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void initWidgets() {
        // The header is inflated without a parent, and its views are kept in fields so the tips
        // toggle and showCircleIntroduce can reach them later.
        View view = LayoutInflater.from(context).inflate(R.layout.headview_tab1_v2_circle, null);
        tipsLayout = (LinearLayout) view.findViewById(R.id.ll_tips);
        openIcon = (ImageView) view.findViewById(R.id.iv_is_open);
        tipsText = (TextView) view.findViewById(R.id.tv_tips);
        tipsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and the text visibility are both derived from the flipped flag, so they
                // stay in step however many taps occur.
                tipsExpanded = !tipsExpanded;

                openIcon.setImageResource(tipsExpanded ? R.mipmap.icon_v2_circle_tips_up : R.mipmap.icon_v2_circle_tips_down);
                tipsText.setVisibility(tipsExpanded ? View.VISIBLE : View.GONE);
            }
        });

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with no data, which showCircleList fills. The header added below sits
        // at adapter row 0, which is why row updates add 1 to a data index.
        adapter = new CircleListAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        adapter.addHeaderView(view);
    }

    //加载消息提示图标
    private void loadMessageHint() {
        // The user id is sent both as a query parameter and as the second argument of
        // requestForUser.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // Network work runs on the io scheduler and the reply is handled on the main thread, where
        // v_message_hint may be touched.
        ApiClient.getService()
                .requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_prompt, params), AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new BaseObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        // get("code").toString() returns the element's JSON text, so a numeric 0
                        // gives "0", while a string value keeps its quotes and does not match.
                        String code = new JsonParser().parse(response).getAsJsonObject().get("code").toString();
                        if (code.equals("0")) {
                            // The response is parsed a second time to pull out data; a total_count
                            // above 0 shows the dot, and 0 hides it.
                            V2CircleNumEntity v2CircleNumEntity = new Gson().fromJson(new JsonParser().parse(response).getAsJsonObject().get("data").toString(), V2CircleNumEntity.class);

                            if (v2CircleNumEntity != null) {
                                v_message_hint.setVisibility(v2CircleNumEntity.getTotal_count() > 0 ? View.VISIBLE : View.GONE);
                            }
                        }
                    }

                    // A failed request is ignored, leaving the dot as it was.
                    @Override
                    public void onError(Throwable ex) {
                    }
                }, false, true, "正在加载..."));
    }

    //加载圈子列表
    private void loadList() {
        // The first argument is always empty here, and page is sent as text; for example, page 2
        // becomes "2".
        presenter.getCircleList("", page + "");
    }

    //展示评论输入框
    private void showCommentInput() {
        //展示背景
        mViewTranslucent.setVisibility(View.VISIBLE);

        //展示评论框
        mLayBottom.setVisibility(View.VISIBLE);
        //获取焦点
        mEtContents.setFocusable(true);
        mEtContents.setFocusableInTouchMode(true);
        // requestFocus comes before showSoftInput because the input method opens only for the view
        // that holds focus.
        mEtContents.requestFocus();
        //打开软键盘
        InputMethodManager inputManager = (InputMethodManager) mEtContents.getContext().getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEtContents, 0);
    }

    //展示分享弹出框
    @SuppressLint("WrongConstant")
    private void showSharePopup() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        // The true argument makes the popup focusable, so back presses reach it and dismiss it.
        sharePopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        RelativeLayout mRlPop = (RelativeLayout) inflate.findViewById(R.id.popupwindow);

        //展示背景
        mViewTranslucent.setVisibility(View.VISIBLE);

        // A non-null background, even a transparent one, lets the outside-touch setting dismiss
        // the popup on older platforms.
        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        sharePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        // Anchored to the decor view at the bottom edge, the popup spans the full width and wraps
        // its content height.
        sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sharePopup.setAnimationStyle(R.style.popupAnimationBottom);

        //弹层消失后隐藏背景
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every way the popup closes, whether an outside tap, back, shareTo or the copy
                // branch, hides the dimmed background here.
                mViewTranslucent.setVisibility(View.GONE);
            }
        });

        sharePopup.update();
    }

    /**
     * 微信分享监听
     */
    private static UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The listener is static and holds no reference to the activity; it only shows toasts
            // and logs.
            CustomToastUtils.showShortToast("正在打开分享...");
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CustomToastUtils.showShortToast("分享失败");
            if (t != null) {
                // Only the message of a non-null error is logged.
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CustomToastUtils.showShortToast("分享取消");
        }
    };

    /**
     * 分享
     *
     * @param platform 分享平台
     */
    private void shareTo(SHARE_MEDIA platform) {
        // The popup closes before sharing starts, which also hides the dimmed background through
        // its dismiss listener.
        sharePopup.dismiss();

        // The share card uses the four share fields as they stand when tapped, and the thumbnail
        // is loaded from shareImage.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        web.setThumb(new UMImage(context, shareImage));  //缩略图
        web.setDescription(shareDesc);//描述

        // context is cast to Activity, so this needs context to be an Activity instance.
        new ShareAction((Activity) context)
                .setPlatform(platform)
                .setCallback(shareListener)
                .withMedia(web)
                .share();
    }

    @Override
    public void onClick(View view) {
        // Each login-gated branch shows the same prompt and opens the login screen instead of its
        // target when there is no session.
        switch (view.getId()) {
            case R.id.tv_introduce://圈子介绍点击事件
                new ContentDialog(context, introduce).show();
                break;
            case R.id.iv_go_top://回到顶部点击事件
                // Smooth scrolling to row 0 reaches the header. As the negative dy values are
                // summed, scrollY falls back below 3000 and the button hides itself.
                mRecyclerView.smoothScrollToPosition(0);
                break;
            case R.id.iv_add://圈子添加点击事件
                if (App.isLoggedIn()) {
                    navigateTo(V2CircleAddActivity.class);
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.iv_hint://圈子消息点击事件
                if (App.isLoggedIn()) {
                    navigateTo(V2CircleMessageActivity.class);
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            //分享微信好友
            case R.id.mTvWxFriend:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            //分享朋友圈
            case R.id.mTvWxCircle:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.mTvCopy:
                //数据复制到系统粘贴板
                ClipboardManager acm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies shareUrl as plain text and then closes the popup, whose dismiss listener
                // clears the background.
                ClipData clipData = ClipData.newPlainText("Label", shareUrl);
                acm.setPrimaryClip(clipData);
                CustomToastUtils.showShortToast("已复制到剪切板");

                sharePopup.dismiss();
                break;
            //评论区的发送点击事件
            case R.id.mTvSend:
                if (App.isLoggedIn()) {
                    // The text is trimmed before sending, so input of only spaces counts as empty
                    // and is rejected.
                    String contents = mEtContents.getText().toString().trim();

                    if (TextUtils.isEmpty(contents)) {
                        CustomToastUtils.showShortToast("请输入您的评论");
                        return;
                    }

                    // The panel stays open until onCommentSuccess runs, so a failed send keeps the
                    // typed text.
                    presenter.createComment(commentType, targetId, targetUserId, contents, parentId, parentUserId);
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void showCircleIntroduce(CircleIntroduceEntity circleIntroduceEntity) {
        // A null entity leaves the earlier introduce text, rule and tips in place.
        if (circleIntroduceEntity != null) {
            introduce = circleIntroduceEntity.getIntroduce();//圈子介绍
            speakRule = circleIntroduceEntity.getSpeak_rule();//发言规则

            tipsText.setText(circleIntroduceEntity.getTips());
        }
    }

    @Override
    public void showCircleList(BaseListEntity baseListEntity) {
        // getData() is dereferenced before any check, so the reply must carry a data object.
        List<V2CircleEntity> datalist = baseListEntity.getData().getDatalist();

        // Example: an empty page 3 shows the no-more-data footer and keeps the existing rows,
        // while an empty page 1 ends the refresh and clears the list.
        if (datalist == null || datalist.size() <= 0) {
            if (page > 1) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishRefresh();
                adapter.setList(null);
            }
        } else {
            // The total comes from the page info of a non-empty reply and bounds later onLoadMore
            // calls.
            totalPage = baseListEntity.getData().getPage().getTp();
            // Only page 1 goes to setList here. The empty-result branch calls setList, with null,
            // only for page 1.
            if (page == 1) {
                adapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        }

        // Every list reply, whether for the first page or a later one, also refreshes the message
        // dot when logged in.
        if (App.isLoggedIn()) {
            loadMessageHint();
        }
    }

    @Override
    public void onCreateCircleSuccess() {

    }

    @Override
    public void onCommentSuccess() {
        CustomToastUtils.showShortToast("评论成功");

        // Clears and closes the input the same way as tapping the dimmed background.
        mEtContents.setText("");
        hideKeyboard();

        mLayBottom.setVisibility(View.GONE);
        mViewTranslucent.setVisibility(View.GONE);
    }

    @Override
    public void onLikeSuccess(NumEntity numEntity) {
        // A null reply leaves the row unchanged; otherwise the like state and count are copied
        // into the stored item before the row is redrawn.
        if (numEntity != null) {
            // likePosition is the row whose like button sent the request.
            V2CircleEntity v2CircleEntity = adapter.getItem(likePosition);
            v2CircleEntity.setIs_like(numEntity.getIs_like());
            v2CircleEntity.setLike_num(numEntity.getLike_num());

            // The row offset is one more than the data index, so the row count before the list
            // data must stay in step with the single header view added in initWidgets. Changing
            // that header setup changes this +1.
            adapter.notifyItemChanged(likePosition + 1);
        }
    }

    @Override
    public void onVoteSuccess(V2CircleEntity v2CircleEntity) {
        if (v2CircleEntity != null) {
            // Only the vote-related fields are copied onto the existing item, so the rest of the
            // row keeps its data.
            V2CircleEntity item = adapter.getItem(position);
            item.setVote_title(v2CircleEntity.getVote_title());
            item.setVote_count(v2CircleEntity.getVote_count());
            item.setInterval(v2CircleEntity.getInterval());
            item.setVote_list(v2CircleEntity.getVote_list());
            item.setIs_have(v2CircleEntity.getIs_have());
            item.setEnd_time(v2CircleEntity.getEnd_time());

            // The same header offset as in onLikeSuccess applies: data index 3 is adapter row 4.
            adapter.notifyItemChanged(position + 1);
        }
    }

    @Override
    public void onUploadSuccess(UploadEntity uploadEntity) {

    }

    @Override
    public void showError(int type) {
        // Example: page 2 is loaded, load-more raises page to 3, and the request fails; page
        // returns to 2, so the next pull asks for 3 again. A first-page failure instead ends the
        // refresh and clears the list.
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        adapter.setList(null);
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        return bindToLifecycle();
    }
}
