/*
 * Shows one news article: loads its details through the presenter, draws the page content in a
 * WebView and lists paged comments below it. The header view holds the title, time, attachments
 * and WebView, and is added to the comment adapter so it scrolls with the comments. initData reads
 * the "id" extra and calls loadDetails. showDetails fills the header and loads the article URL.
 * The title, time and comment section stay hidden until revealComments runs, on page finish or
 * after a one-second timer, and that first reveal requests comment page 1. Liking, commenting and
 * sharing go through the bottom bar, the share popup and presenter callbacks, and page and
 * totalPages track pagination.
 */
package com.talvador.edu.main.tab1.information.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.CommentEntity;
import com.talvador.edu.entity.InformationDetailsEntity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.main.tab1.adapter.AttachmentAdapter;
import com.talvador.edu.main.tab1.adapter.DetailCommentAdapter;
import com.talvador.edu.main.tab1.pdf.PdfViewActivity;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CommonUtils2;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.ImageViewerUtils;
import com.talvador.edu.utils.JumpUtils;
import com.talvador.edu.web.WebViewLifecycleUtils;
import com.talvador.edu.widget.ConfirmDialog;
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

import com.talvador.edu.main.tab2.dialog.V3SelectDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * 描    述 : 资讯详情界面
 */
public class InformationDetailsActivity extends BaseActivity<InformationDetailsContract.InformationDetailsView, InformationDetailsContract.AbstractInformationDetailsPresenter> implements InformationDetailsContract.InformationDetailsView, View.OnClickListener {

    /**
     * ButterKnife fills each field below from the layout id named in its annotation.
     */
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mIvShare)
    public ImageView mIvShare;
    @BindView(R.id.mViewTranslucent)
    public View mViewTranslucent;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mLayBottom)
    public LinearLayout mLayBottom;
    @BindView(R.id.mTvZan)
    public TextView mTvZan;
    @BindView(R.id.mEtContents)
    public EditText mEtContents;
    @BindView(R.id.mTvComment_num)
    public TextView mTvComment_num;
    @BindView(R.id.mIvZan)
    public ImageView mIvZan;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private TextView titleView;
    private TextView timeView;
    private TextView countView;
    /**
     * Lists the attachments from the last loaded details; its click handler is set in initWidgets.
     */
    private AttachmentAdapter attachmentAdapter;
    private LinearLayout commentLayout;
    private WebView webView;
    private RecyclerView attachmentRecyclerView;
    /**
     * One-shot timer started in showDetails as a fallback trigger for revealComments; cancelled in
     * onDestroy.
     */
    private CountDownTimer revealTimer;
    /**
     * Attachment count from the last showDetails call; revealComments shows the attachment list
     * only when it is above zero.
     */
    private int attachmentCount = 0;
    /**
     * 1-based comment page currently requested; refresh and the overlay tap reset it to 1,
     * load-more raises it, and showError lowers it again when a later page fails.
     */
    private int page = 1;
    /**
     * Last page number reported by the server (tp); load-more stops once page reaches it.
     */
    private int totalPages = 1;
    /**
     * Adapter data index of the last tapped comment, read by showCommentLikeCount to update that
     * row once the like result arrives.
     */
    private int selectedPosition = 0;
    /**
     * News id from the intent, sent with every details, comment, like and post request.
     */
    private String newsId = "";
    private DetailCommentAdapter commentAdapter;
    private PopupWindow sharePopup;
    /**
     * Filled from the details response and used by the copy-link action and shareImg.
     */
    private String shareTitle = "";
    private String shareImage = "";
    private String shareContent = "";
    private String shareUrl = "";
    private boolean commentsLoaded = false;
    private boolean detailsLoaded = false;

    // 分享回调
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            CustomToastUtils.showShortToast("正在打开分享...");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            CustomToastUtils.showShortToast("分享失败");
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            CustomToastUtils.showShortToast("分享取消");
        }
    };

    /**
     * Shows the loading dialog, builds the header view and sets up the attachment list, WebView
     * and comment list. The header's title, time and comment section start hidden so nothing shows
     * before the page content.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initWidgets() {
        showLoadingDialog(null, false, "正在加载");
        View view = LayoutInflater.from(context).inflate(R.layout.headview_tab1_information_details, null);
        titleView = view.findViewById(R.id.mTvInformation_title);
        timeView = view.findViewById(R.id.mTvCreate_time);
        countView = view.findViewById(R.id.mTvCount);
        commentLayout = view.findViewById(R.id.ll_common);
        titleView.setVisibility(View.GONE);
        timeView.setVisibility(View.GONE);
        commentLayout.setVisibility(View.GONE);

        attachmentRecyclerView = view.findViewById(R.id.rv_pdf);
        attachmentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        attachmentAdapter = new AttachmentAdapter(null);
        attachmentRecyclerView.setAdapter(attachmentAdapter);
        // "mTvLook" opens the PDF viewer with the attachment URL. "mTvDownload" needs a login,
        // copies the URL to the clipboard and then offers to open it in a browser.
        attachmentAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The adapter holds the AttachmentJsonListBean list that showDetails passes in.
                List<InformationDetailsEntity.AttachmentJsonListBean> data = (List<InformationDetailsEntity.AttachmentJsonListBean>) adapter.getData();
                switch (view.getId()) {
                    case R.id.mTvLook:
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        startActivity(new Intent(context, PdfViewActivity.class).putExtra("url", data.get(position).getWork_url()));
                        break;
                    case R.id.mTvDownload:
                        // The login check comes before the fast-click check, so a logged-out tap
                        // always leads to the login screen.
                        if (App.isLoggedIn()) {
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            // An empty URL stops here with a toast, before anything is copied.
                            if (TextUtils.isEmpty(data.get(position).getWork_url())) {
                                CustomToastUtils.showShortToast("获取PDF下载链接失败");
                                return;
                            }
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Label", data.get(position).getWork_url());
                            clipboard.setPrimaryClip(clip);
                            ConfirmDialog confirmDialog = new ConfirmDialog(context, "", "已复制下载链接到剪切板\n是否打开系统浏览器下载？");
                            confirmDialog.setCancelText("取消");
                            confirmDialog.setConfirmText("确认");
                            confirmDialog.setCancelListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            confirmDialog.setConfirmListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Uri uri = Uri.parse(data.get(position).getWork_url());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                    // Starts the browser as a separate task, so it does not join
                                    // this activity's back stack.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            });
                            confirmDialog.show();
                        } else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                        }
                        break;
                }
            }
        });
        // JavaScript is on because the page calls back into the JsInterface bridge registered
        // below.
        webView = view.findViewById(R.id.mWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowContentAccess(true);
        // 设置背景透明
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setSupportZoom(true);          //支持缩放
        webView.getSettings().setBuiltInZoomControls(true);  //启用内置缩放控件
        webView.getSettings().setUseWideViewPort(true);      //设置WebView推荐使用的窗口。使html界面自适应屏幕
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列布局
        webView.getSettings().setLoadWithOverviewMode(true);//设置webView加载的页面的模式
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);//自动播放
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.requestFocus();
        JsInterface jsInterface = new JsInterface(this);
        // Page scripts reach the bridge as the global object "android"; only its
        // @JavascriptInterface methods are callable from JavaScript.
        webView.addJavascriptInterface(jsInterface, "android");
        // 设置 MIXED CONTENT 加载  仅允许嵌套HTTP图片等被动内容
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //自动加载图片
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setWebViewClient(new CustomWebViewClient());
        webView.setWebChromeClient(new CustomWebChromeClient());
        // setForceDarkAllowed exists only from API 29; turning it off keeps the page's own colors
        // in system dark mode.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            webView.setForceDarkAllowed(false);
        }
        webView.setFocusable(false);
        webView.setFocusableInTouchMode(false);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        commentAdapter = new DetailCommentAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(commentAdapter);
        // The header takes adapter position 0, so comment data index i sits at adapter position i
        // + 1.
        commentAdapter.addHeaderView(view);
    }

    /**
     * Returning true from shouldOverrideUrlLoading means a tapped link never loads inside the
     * WebView. Opening another page is left to the androidJumps bridge.
     */
    public class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String urls) {
            Uri uri = Uri.parse(urls);
            String scheme = uri.getScheme();
            if (scheme != null) {
                scheme = scheme.toLowerCase();
            }
            return true;
        }

        @Override
        public void onPageStarted(final WebView view, final String url, Bitmap favicon) {

        }

        /**
         * Resets the WebView height to WRAP_CONTENT so it grows to the loaded content inside the
         * header, then shows the hidden section through revealComments.
         */
        @Override
        public void onPageFinished(WebView view, String url) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            });
            revealComments();

        }

        /**
         * Only closes the loading dialog; the one-second timer from showDetails still reveals the
         * header section.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    final String failingUrl) {
            cancelDialog();
        }

        @Override
        public void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }
    }

    /**
     * Handles full-screen video. onShowCustomView saves the orientation and system UI flags and
     * puts the player view over the whole window. onHideCustomView removes it and restores both
     * values.
     */
    public class CustomWebChromeClient extends WebChromeClient {
        private int requestedOrientation;
        private View customView;
        private CustomViewCallback customViewCallback;
        private int systemUiVisibility;

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        /**
         * The null check makes extra hide calls harmless. The saved flags and orientation are
         * restored before the WebView is told through the callback that the view is gone.
         */
        @Override
        public void onHideCustomView() {
            if (customView == null)
                return;
            FrameLayout decorVIew = (FrameLayout) getWindow().getDecorView();
            decorVIew.removeView(customView);
            customView = null;
            getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
            setRequestedOrientation(requestedOrientation);
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // The view passed in on this call is not shown; the call only closes the one already
            // on screen.
            if (customView != null) { //重复调用时 首先销毁
                onHideCustomView();
                return;
            }
            customView = view;
            // Saved before anything changes, so onHideCustomView can put them back.
            requestedOrientation = getRequestedOrientation();
            systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            customViewCallback = callback;
            FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
            decorView.addView(customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // 根据SurfaceView宽高判断横屏还是竖屏播放
            if (view instanceof SurfaceView) {
                SurfaceView sn = (SurfaceView) view;
                // For example, a 1920x1080 surface gives landscape; a square or taller surface
                // gives portrait.
                if (sn.getWidth() > sn.getHeight())
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                else
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Bridge object the page calls through window.android. Its methods run on a WebView thread,
     * not the UI thread.
     */
    public class JsInterface {
        private Activity context;

        private boolean refresh;

        public JsInterface(Activity context) {
            this.context = context;

        }


        public boolean isRefresh() {
            return refresh;
        }

        public void setRefresh(boolean refresh) {
            this.refresh = refresh;
        }

        /**
         * sourceImageUrl is a semicolon-separated URL list and index is the image to open first.
         * For "a.jpg;b.jpg" with index "1", the viewer opens on b.jpg. A non-numeric index makes
         * Integer.parseInt throw.
         */
        @JavascriptInterface
        public void androidCutImg(String index, String sourceImageUrl) {
            Log.e("androidCutImg ", index + " ");
            if (!TextUtils.isEmpty(sourceImageUrl)) {
                List<String> list = Arrays.asList(sourceImageUrl.split(";"));
                ImageViewerUtils.openImageViewer(context, list, Integer.parseInt(index));
            }

        }

        /**
         * Type "1" opens another detail screen, with url passed on as the news id. Type "2" with a
         * non-empty url opens it in an external browser. Other types do nothing, and the try block
         * catches start failures such as no app handling the URL.
         */
        @JavascriptInterface
        public void androidJumps(String type, String url) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (TextUtils.equals(type, "1")) {
                startActivity(new Intent(context, InformationDetailsActivity.class).putExtra("id", url));
            } else if (TextUtils.equals(type, "2") && !TextUtils.isEmpty(url))

                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }

        }
    }

    /**
     * Called from both onPageFinished and the one-second timer. The GONE check makes only the
     * first caller show the section and request comments; later calls only close the dialog. For
     * example, if the timer fires first, a later onPageFinished just cancels the dialog.
     */
    private void revealComments() {
        if (commentLayout.getVisibility() == View.GONE) {
            titleView.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.VISIBLE);
            commentLayout.setVisibility(View.VISIBLE);
            if (attachmentCount > 0) {
                attachmentRecyclerView.setVisibility(View.VISIBLE);
            } else {
                attachmentRecyclerView.setVisibility(View.GONE);
            }
            requestComments();
        }
        cancelDialog();
    }

    /**
     * Sends the current page as a string, so callers must set page before calling.
     */
    private void requestComments() {
        presenter.loadComments(newsId, page + "");
    }

    /**
     * Shows the dim overlay and the input bar, makes the EditText focusable, focuses it and opens
     * the soft keyboard for it.
     */
    private void showPop() {
        mViewTranslucent.setVisibility(View.VISIBLE);
        mLayBottom.setVisibility(View.VISIBLE);
        mEtContents.setFocusable(true);
        mEtContents.setFocusableInTouchMode(true);
        mEtContents.requestFocus();
        InputMethodManager imm = (InputMethodManager) mEtContents.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtContents, 0);
    }

    /**
     * The type argument is not read. A failed load-more (page > 1) steps page back, so the next
     * pull asks for the same page again; for example, page 3 failing leaves page 2, and the next
     * load-more requests 3. A failed first page ends the refresh and clears the list.
     */
    @Override
    public void showError(int type) {
        if (page > 1) {
            page--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        commentAdapter.setList(null);
    }

    /**
     * Sets up the comment list's refresh header and footer, the pull handlers, the per-comment
     * like click and the overlay tap.
     */
    @Override
    public void initView() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(context));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(context));
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestComments();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPages 3 and page 3, this shows "no more data" and sends no request.
                if (page >= totalPages) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    requestComments();
                }
            }
        });
        commentAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CommentEntity> data = (List<CommentEntity>) adapter.getData();
                // Recorded before the fast-click and login checks, so it always holds the last
                // tapped row.
                selectedPosition = position;
                switch (view.getId()) {
                    case R.id.mLayZan:
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        if (App.isLoggedIn()) {
                            presenter.likeComment(data.get(position).getId());
                        } else {
                            CustomToastUtils.showShortToast("请先登录");
                            navigateTo(LoginActivity.class);
                        }
                        break;
                }
            }
        });
        // Tapping the overlay discards the typed text, closes the keyboard and input bar, and
        // reloads comments from page 1.
        mViewTranslucent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtContents.setText("");
                hideKeyboard();
                mLayBottom.setVisibility(View.GONE);
                mViewTranslucent.setVisibility(View.GONE);
                page = 1;
                requestComments();
            }
        });
    }

    /**
     * Sets up the status bar around the toolbar, a back arrow that finishes the screen, the title
     * text and the share icon.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("资讯详情");
        mIvShare.setVisibility(View.VISIBLE);
        mIvShare.setImageResource(R.mipmap.icon_v2_title_share);
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the "id" extra is missing, and that null is then passed
        // to every presenter call.
        newsId = getIntent().getStringExtra("id");
        dismissDialog();
        presenter.loadDetails(newsId);
    }

    /**
     * A null entity closes the screen. Otherwise this fills the header and bottom bar, keeps the
     * share fields and loads the article URL into the WebView. It also starts the one-second
     * fallback timer, so the section is revealed even if onPageFinished never arrives.
     */
    @Override
    public void showDetails(InformationDetailsEntity informationDetailsEntity) {
        if (null != informationDetailsEntity) {
            // A null or empty attachment list sets the count to 0, which hides the attachment list
            // on reveal; the adapter keeps whatever list it already had.
            if (informationDetailsEntity.getAttachment_json_list() != null && informationDetailsEntity.getAttachment_json_list().size() > 0) {
                attachmentCount = informationDetailsEntity.getAttachment_json_list().size();
                attachmentAdapter.setList(informationDetailsEntity.getAttachment_json_list());
            } else {
                attachmentCount = 0;
            }
            titleView.setText(informationDetailsEntity.getTitle());
            // Builds text such as the create time, two spaces, the count formatted by
            // CommonUtils2, then "阅读".
            timeView.setText(informationDetailsEntity.getCreate_time_text() + "  " + CommonUtils2.formatCount(informationDetailsEntity.getBrowse_num()) + "阅读");
            countView.setText("全部评论 ("
                    + informationDetailsEntity.getComment_num()
                    + ")");
            webView.loadUrl(informationDetailsEntity.getNews_detail());
            // Duration and interval are both 1000 ms, so onTick does nothing and onFinish fires
            // once after about a second.
            revealTimer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    revealComments();
                }
            }.start();
            // An is_praise of "1" means the user already liked the article; any other value,
            // including null, shows the not-liked icon.
            if (TextUtils.equals(informationDetailsEntity.getIs_praise(), "1")) {
                mIvZan.setImageResource(R.mipmap.icon_v2_circle_list_zan);
            } else {
                mIvZan.setImageResource(R.mipmap.icon_v2_circle_list_un_zan);
            }
            mTvZan.setText(informationDetailsEntity.getPraise_num());
            mTvComment_num.setText(informationDetailsEntity.getComment_num());

            shareTitle = informationDetailsEntity.getShare_title();
            shareContent = informationDetailsEntity.getShare_contents();
            shareImage = informationDetailsEntity.getShare_img();
            shareUrl = informationDetailsEntity.getShare_url();
        } else {
            cancelDialog();
            finish();
        }
    }

    @Override
    public InformationDetailsContract.AbstractInformationDetailsPresenter createPresenter() {
        return new InformationDetailsPresenter(context);
    }

    @Override
    public InformationDetailsContract.InformationDetailsView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_information_details;
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        return bindToLifecycle();
    }

    /**
     * Routes clicks by view id and hides the keyboard first for every click, including the ones
     * that end up doing nothing.
     */
    @Override
    public void onClick(View view) {
        hideKeyboard();
        switch (view.getId()) {
            case R.id.mTvCopy:
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", shareUrl);
                clipboard.setPrimaryClip(clip);
                CustomToastUtils.showShortToast("已复制到剪切板");
                sharePopup.dismiss();
                break;
            // Text is trimmed first, so an all-space comment is rejected. A successful post comes
            // back through onCommentPosted.
            case R.id.mTvSend:
                String contents = mEtContents.getText().toString().trim();
                if (TextUtils.isEmpty(contents)) {
                    CustomToastUtils.showShortToast("请输入您的评论");
                    return;
                }
                presenter.postComment(newsId, contents);
                break;
            // Both the comment count area and the edit field open the input bar, but only for a
            // logged-in user.
            case R.id.ll_comment_num:
            case R.id.mTvEdit:
                if (App.isLoggedIn()) {
                    mEtContents.setHint("输入您的回复...");
                    showPop();
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.mLayZan:
                if (App.isLoggedIn()) {
                    presenter.likeNews(newsId);
                } else {
                    CustomToastUtils.showShortToast("请先登录");
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.mIvShare:
                showPopupWindow();
                break;
            // Each share button closes the popup and shares the stored link to the chosen WeChat
            // target.
            case R.id.mTvWxFriend:
                shareImg(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.mTvWxCircle:
                shareImg(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            default:
                break;
        }

    }

    /**
     * Builds a new share popup on every call and shows it at the bottom of the window. The dim
     * overlay appears with it and is hidden again by the dismiss listener. Tapping the popup's
     * root layout dismisses it.
     */
    @SuppressLint("WrongConstant")
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        sharePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout mPopupWindow = (RelativeLayout) contentView.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);
        mPopupWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopup.dismiss();
            }
        });
        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This call replaces the mode set on the line above, so ADJUST_RESIZE is the mode in
        // effect.
        sharePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sharePopup.setAnimationStyle(R.style.popupAnimationBottom);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        // update() applies settings made after the popup was shown, such as the animation style.
        sharePopup.update();
    }

    /**
     * Closes the popup, then shares a web link card built from the stored share title, thumbnail,
     * description and URL. The static shareListener reports start, error and cancel.
     */
    private void shareImg(SHARE_MEDIA media) {
        sharePopup.dismiss();
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        web.setThumb(new UMImage(context, shareImage));  //缩略图
        web.setDescription(shareContent);//描述
        new ShareAction((Activity) context).setPlatform(media).setCallback(shareListener)
                .withMedia(web)
                .share();

    }


    /**
     * Redraws the article like icon and count from the server's reply; a null reply changes
     * nothing.
     */
    @Override
    public void showNewsLikeCount(NumEntity data) {
        if (data != null) {
            if (TextUtils.equals(data.getIs_praise(), "1")) {
                mIvZan.setImageResource(R.mipmap.icon_v2_circle_list_zan);
            } else {
                mIvZan.setImageResource(R.mipmap.icon_v2_circle_list_un_zan);
            }
            mTvZan.setText(data.getPraise_num());
        }
    }

    /**
     * Updates the tapped comment's like state in place instead of reloading the list. For example,
     * tapping the third comment gives selectedPosition 2 and refreshes adapter position 3.
     */
    @Override
    public void showCommentLikeCount(NumEntity data) {
        if (data != null) {
            CommentEntity commentEntity = commentAdapter.getItem(selectedPosition);
            commentEntity.setIs_user_praise(data.getIs_user_praise());
            commentEntity.setPraise_user(data.getPraise_user());
            // 列表带一个头部，位置需要加1
            commentAdapter.notifyItemChanged(selectedPosition + 1);
        }
    }

    /**
     * totalPages is updated only when the page has items. Page 1 replaces the list and later pages
     * append. An empty later page ends load-more with no more data, and an empty first page clears
     * the list.
     */
    @Override
    public void showComments(BaseListEntity data) {
        List<CommentEntity> items = data.getData().getDatalist();
        if (items != null && items.size() > 0) {
            totalPages = data.getData().getPage().getTp();
            if (page == 1) {
                commentAdapter.setList(items);
                refreshLayout.finishRefresh();
            } else {
                commentAdapter.addData(items);
                refreshLayout.finishLoadMore();
            }
        } else if (page > 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishRefresh();
            commentAdapter.setList(null);
        }
    }

    /**
     * The new comment is not added to the list, since it awaits review. The input bar closes
     * without reloading comments, unlike the overlay tap.
     */
    @Override
    public void onCommentPosted() {
        CustomToastUtils.showLongToast("添加评论成功,等待后台审核");
        mEtContents.setText("");
        hideKeyboard();
        mLayBottom.setVisibility(View.GONE);
        mViewTranslucent.setVisibility(View.GONE);
    }

    /**
     * Cancelling the timer before super.onDestroy stops revealComments from running on a destroyed
     * screen a second later.
     */
    @Override
    public void onDestroy() {
        WebViewLifecycleUtils.onDestroy(webView);
        if (revealTimer != null) {
            revealTimer.cancel();
        }
        cancelDialog();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        WebViewLifecycleUtils.onPause(webView);
        super.onPause();
    }

    /**
     * Shows the login prompt on every resume while logged out, so coming back from the login
     * screen checks again. The dialog cannot be cancelled, so the user must pick one: status "1"
     * closes this screen and "2" opens the login screen.
     */
    @Override
    public void onResume() {
        WebViewLifecycleUtils.onResume(webView);
        if (!App.isLoggedIn()) {
            V3SelectDialog dialog = new V3SelectDialog(this, "提示", "登录后才能查看资讯信息哦", "关闭", "去登录");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setClickListener(new V3SelectDialog.ClickListener() {
                @Override
                public void onClick(String status) {
                    if (TextUtils.equals(status, "1")) {
                        finish();
                    } else if (TextUtils.equals(status, "2")) {
                        JumpUtils.jumpToLogin(context);
                    }
                }
            });
            dialog.show();
        }

        super.onResume();
    }
}
