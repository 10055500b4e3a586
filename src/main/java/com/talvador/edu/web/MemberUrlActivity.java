/*
 * Shows one web page in a WebView and lets the page's JavaScript drive the screen. initWidgets
 * configures the WebView and registers JsInterface under the name "android", and initData reads
 * the "url" extra and loads it. UrlWebViewClient keeps the starting url, and related
 * "statistics_sales" pages, in this view, and opens other http/https links in a new instance of
 * this activity. TitleChromeClient copies page titles into the toolbar. JsInterface methods let
 * the page open other screens, copy text, show images or close the screen.
 */
package com.talvador.edu.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.graphics.Color;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.BuyVipEntity;
import com.talvador.edu.entity.PayEntity;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;
import com.talvador.edu.main.tab5.bookOrder.BookOrderActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.ImageViewerUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.WeChatUtils;
import com.talvador.edu.utils.JumpUtils;

import io.reactivex.ObservableTransformer;

import java.util.Arrays;
import java.util.List;

/**
 * WebView加载URL的界面
 */
public class MemberUrlActivity extends BaseActivity<MyWebViewContract.View, MyWebViewContract.Presenter> implements MyWebViewContract.View, View.OnClickListener {

    /**
     * Views are filled in by MemberUrlActivity_ViewBinding from the layout returned by
     * getLayoutId.
     */
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    public TextView mTvConfirm;
    @BindView(R.id.mWebView)
    public WebView mWebView;
    /**
     * Shown while the share popup is open and hidden again by that popup's dismiss listener.
     */
    @BindView(R.id.mViewTranslucent)//半透明背景
    public View mViewTranslucent;

    /**
     * sharePopup holds the most recent share popup; each showSharePopup call replaces it, and
     * onClick dismisses whichever one is current.
     */
    private PopupWindow sharePopup, dialogPopup, morePopup;
    private static String TAG = "MyWebViewActivity";
    /**
     * url is the page this screen was opened for and is compared against each navigation in
     * UrlWebViewClient. title holds the last accepted page title, so a repeated title does not
     * reset the toolbar text.
     */
    private String url = "", status = "0", title = "";

    /**
     * Set by setShareInfo; of these, only shareUrl is read here, when the copy button is pressed.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareImg = "";
    private String shareUrl = "";

    private boolean hasLoaded = false;

    /**
     * Static handle to the live screen for other code. It is assigned in initImmersionBar and
     * cleared in onDestroy, so it is null before setup and after destruction.
     */
    public static MemberUrlActivity instance;

    @Override
    public MyWebViewContract.Presenter createPresenter() {
        return new MyWebViewPresenter(context);
    }

    /**
     * Loads the starting url; used at start and again from user_message_all_open.
     */
    public void loadWebUrl() {
        mWebView.loadUrl(url);
    }

    /**
     * The popup is posted with runOnUiThread so it opens on the UI thread. The four fields are
     * assigned right after posting, on the calling thread, and feed the copy action in onClick.
     */
    public void setShareInfo(String share_title, String share_content, String share_img, String share_url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSharePopup();
            }
        });
        shareTitle = share_title;
        shareContent = share_content;
        shareImg = share_img;
        shareUrl = share_url;
    }

    @SuppressLint("WrongConstant")
    private void showSharePopup() {
        // Builds a new popup from popupwindow_share on every call; tapping its root layout
        // dismisses it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        sharePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout relativeLayout = contentView.findViewById(R.id.popupwindow);
        // Dims the page behind the popup until the dismiss listener hides this overlay again.
        mViewTranslucent.setVisibility(View.VISIBLE);
        //监听
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
            }
        });

        // A non-null background drawable together with outside-touchable lets a tap outside the
        // popup close it.
        sharePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the mode set on the line above, so only ADJUST_RESIZE is in effect.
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
        // The animation style was set after showAtLocation, so update() is what applies it to the
        // popup that is already showing.
        sharePopup.update();
    }

    public class TitleChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Log.e(TAG, title + "");
            if (null != title) {
                if ((title.indexOf("http") >= 0) || (title.indexOf("demo") >= 0)) {
                    //当【获取到的title】包含有【http】或【demo】时，不设置为标题
                }
                else {
                    // The toolbar changes only when no title is held yet or the new one differs.
                    // For example, with "A" held, receiving "A" again does nothing.
                    if (TextUtils.isEmpty(MemberUrlActivity.this.title)) {
                        MemberUrlActivity.this.title = title;
                        mTvTitle.setText(title);
                    } else {
                        if (!MemberUrlActivity.this.title.equals(title)) {
                            MemberUrlActivity.this.title = title;
                            mTvTitle.setText(title);
                        }
                    }

                    //属于H5系统消息页面
                    if (TextUtils.equals("系统消息", mTvTitle.getText().toString())) {
                        mTvConfirm.setVisibility(View.VISIBLE);
                        mTvConfirm.setText("清除未读");
                    }
                    else {
                        mTvConfirm.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public class UrlWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // indexOf > 0 needs the marker after the first character. When both the starting url
            // and the target contain "statistics_sales", the target loads in this same view.
            if (MemberUrlActivity.this.url.indexOf("statistics_sales") > 0 && url.indexOf("statistics_sales") > 0) {
                mWebView.loadUrl(url);
            }
            else if (MemberUrlActivity.this.url.equals(url)) {
                mWebView.loadUrl(url);
            } else {
                // Any other target with an http or https scheme, in any letter case, opens in a
                // new MemberUrlActivity as its "url" extra. Other schemes, and strings without a
                // scheme, are not loaded.
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if (scheme != null) {
                    scheme = scheme.toLowerCase();
                }
                Log.e(TAG, "scheme= " + scheme + " url--" + url);
                // 其他http/https链接在新界面打开
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    startActivity(new Intent(context, MemberUrlActivity.class).putExtra("url", url));
                }
            }
            // Returning true tells the WebView that the app handled the link, so the WebView never
            // navigates on its own. Each branch above must load or start something itself.
            return true;
        }


        @Override
        public void onPageStarted(final WebView view, final String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Closes the loading dialog opened in initWidgets each time a page finishes.
            cancelDialog();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, final String failingUrl) {
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load of any page whose certificate fails the check instead of
            // proceeding.
            handler.cancel();
        }
    }

    public class JsInterface {
        private Activity activity;
        private boolean refreshing;

        public JsInterface(Activity context) {
            activity = context;
        }

        @JavascriptInterface
        public void AppGoBackSystem() {
            // Posted to the WebView because the call arrives off the UI thread. It steps back in
            // page history, or closes the screen when there is no history.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    //goBack()表示返回webView的上一页面
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        activity.finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void AppGoBack() {
        }

        @JavascriptInterface
        public void androidCutImg(String position, String imgList) {
            Log.e("androidCutImg ", position + " ");
            if (!TextUtils.isEmpty(imgList)) {
                // imgList is split on ";" and position is the start index. For example, ("1",
                // "a.jpg;b.jpg") opens the viewer at b.jpg. A non-numeric position makes parseInt
                // throw NumberFormatException.
                List<String> items = Arrays.asList(imgList.split(";"));
                ImageViewerUtils.openImageViewer(activity, items, Integer.parseInt(position));
            }
        }

        @JavascriptInterface
        public void androidJumps(String type, String value) {
            // When isFastClick reports a repeated tap, the whole call is ignored.
            if (ClickUtils.isFastClick()) {
                //快速重复点击时忽略
            }
            else {
                // Type "1" opens InformationDetailsActivity with value as "id". Type "2" opens
                // value as a URI with ACTION_VIEW. Any other type does nothing.
                if (TextUtils.equals(type, "1")) {
                    startActivity(new Intent(activity, InformationDetailsActivity.class).putExtra("id", value));
                }
                else if (TextUtils.equals(type, "2")) {
                    if (!TextUtils.isEmpty(value)) {
                        // Failures such as no app able to handle the URI are printed and
                        // swallowed.
                        try {
                            Uri uri = Uri.parse(value);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MemberUrlActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        public boolean isRefreshing() {
            return refreshing;
        }

        public void setRefreshing(boolean refreshing) {
            this.refreshing = refreshing;
        }

        @JavascriptInterface
        public void AndroidAppKefu() {
            //打开客服小程序页面
            WeChatUtils.launchMiniProgram(activity, "/pages/cusCol/cusCol?cusColId=300");
        }

        @JavascriptInterface
        public void AppMessage(String appMessageType, String appMessageValue, String appMessageValue2) {
            // Routing by type is left entirely to JumpUtils.jumpByType; all three strings are
            // passed to it unchanged.
            JumpUtils.jumpByType(activity, appMessageType, appMessageValue, appMessageValue2);
        }

        //复制功能
        @JavascriptInterface
        public void AppCopy(String value) {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            //把文本值赋值到剪切板
            ClipData clip = ClipData.newPlainText("Label", value);
            cm.setPrimaryClip(clip);
            CustomToastUtils.showShortToast("已复制到剪切板");
        }

        //刷新预约单页面并关闭当前界面
        @JavascriptInterface
        public void androidAppOrder() {
            // The booking screen is refreshed only while it is alive; this screen closes in either
            // case.
            if (BookOrderActivity.instance!=null){
                BookOrderActivity.instance.refreshFragments();
            }
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        // The same "url" key is used when UrlWebViewClient opens links in a new instance, so each
        // nested page starts as its own screen.
        url = getIntent().getStringExtra("url");
        loadWebUrl();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        // Assigned here during setup and cleared again in onDestroy.
        instance = this;

        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        // The back arrow closes the screen outright instead of stepping back through page history.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberUrlActivity.this.finish();
            }
        });
    }

    @Override
    public void initWidgets() {
        // The dialog stays up until onPageFinished calls cancelDialog.
        showLoadingDialog(null, false, "正在加载");
        WebSettings webSettings = mWebView.getSettings();
        mWebView.getSettings().setJavaScriptEnabled(true);//允许运行JS
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS自动打开窗口
        webSettings.setAllowContentAccess(true);//允许访问content URL
        mWebView.setBackgroundColor(Color.TRANSPARENT);

        //支持缩放，默认为true。是下面那个的前提。
        webSettings.setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true);
        //支持viewport
        webSettings.setUseWideViewPort(true);
        //单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.requestFocus();
        //JS
        JsInterface js = new JsInterface(this);
        // Page scripts call the JsInterface methods as android.methodName(...).
        mWebView.addJavascriptInterface(js, "android"); //当网页中的 js 通过 "android" 来访问这个接口时，js 中执行的是上面传入的这个 Android 对象

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//仅允许图片等被动混合内容
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Images load automatically from KITKAT on and not below it.
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }

        // Both clients must be set for the link routing and title handling above to take effect.
        mWebView.setWebViewClient(new UrlWebViewClient());//设置客户端

        mWebView.setWebChromeClient(new TitleChromeClient());
    }

    @Override
    public void initView() {
        //空实现

    }

    @Override
    public void onClick(View view) {
        // Only two ids are handled. The copy button puts shareUrl on the clipboard and closes the
        // current share popup, and mIvRight opens a fresh share popup.
        int id = view.getId();
        if (id == R.id.mTvCopy) {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            //把文本值赋值到剪切板
            ClipData clip = ClipData.newPlainText("Label", shareUrl);
            cm.setPrimaryClip(clip);

            CustomToastUtils.showShortToast("已复制到剪切板");
            sharePopup.dismiss();

        } else if (id == R.id.mIvRight) {
            showSharePopup();
        }
    }

    @Override
    public MyWebViewContract.View createView() {
        return this;
    }

    @Override
    public void onDestroy() {
        // Cleared first, so other screens stop reaching this one while it is torn down.
        instance = null;
        WebViewLifecycleUtils.onDestroy(mWebView);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pause and resume reach the WebView through WebViewLifecycleUtils before the base class
        // handles them.
        WebViewLifecycleUtils.onPause(mWebView);
        super.onPause();
    }

    @Override
    public void onResume() {
        WebViewLifecycleUtils.onResume(mWebView);
        super.onResume();
    }

    @Override
    public void user_message_all_open() {
        // Presenter callback: reloads the starting url.
        loadWebUrl();
    }

    @Override
    public void showError(int type) {
        //空实现
    }

    @Override
    public void order_order_pay(PayEntity data) {
        //空实现
    }

    @Override
    public void recharge_recharge_vip(PayEntity data) {
        //空实现
    }

    @Override
    public void recharge_get_vip_list_v2(BuyVipEntity data) {
        //空实现
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Lets the presenter tie its streams to this activity's lifecycle.
        return bindToLifecycle();
    }
}
