/*
 * Shows the page whose address arrives in the Intent's "url" extra inside a JavaScript-enabled
 * WebView, and registers a JsBridge object named "android" so page scripts can open screens, copy
 * text, go back, and start VIP or order payments. Payment requests go through the presenter. Its
 * replies (recharge_get_vip_list_v2, recharge_recharge_vip, order_order_pay) either settle on the
 * account balance or hand off to the Alipay SDK on a worker thread or to the WeChat SDK. Alipay
 * results come back through the main-thread handler, which uses orderId to tell an order payment
 * from a VIP purchase. Three bottom PopupWindows share the payment-choice fields and the
 * translucent mask view, and the static instance field exposes the live activity until onDestroy.
 */
package com.talvador.edu.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.graphics.Color;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.BuyVipEntity;
import com.talvador.edu.entity.PayEntity;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;
import com.talvador.edu.main.tab5.adapter.BuyVipAdapter2;
import com.talvador.edu.main.tab5.bookOrder.BookOrderActivity;
import com.talvador.edu.main.tab5.dialog.KnowDialog;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.ClipboardUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.utils.WeChatUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import com.talvador.edu.alipay.AuthResult;
import com.talvador.edu.alipay.PayResult;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class MyWebViewActivity extends BaseActivity<MyWebViewContract.View, MyWebViewContract.Presenter>
        implements MyWebViewContract.View, View.OnClickListener {
    private static String TAG = "MyWebViewActivity";
    /**
     * Message.what codes that the handler switches on; startAliPay tags its SDK result with
     * PAY_SDK_FLAG.
     */
    private static final int PAY_SDK_FLAG = 1;
    private static final int AUTH_FLAG = 2;
    /**
     * Assigned in initImmersionBar and cleared in onDestroy, so it is non-null only while this
     * activity exists and callers must null-check it.
     */
    public static MyWebViewActivity instance;

    /**
     * Made visible whenever one of the three popups opens, and hidden again by each popup's
     * dismiss listener.
     */
    @BindView(R.id.mViewTranslucent)
    public View mViewTranslucent;//半透明蒙层

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;

    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;

    @BindView(R.id.mTvConfirm)
    public TextView mTvConfirm;

    /**
     * Configured in initWidgets, with the JsBridge attached there and the page loaded by
     * loadPageUrl.
     */
    @BindView(R.id.mWebView)
    public WebView mWebView;

    private PopupWindow sharePopup;
    private PopupWindow vipPopup;
    private PopupWindow payPopup;

    /**
     * Address from the launching Intent. shouldOverrideUrlLoading compares clicked links against
     * it, and loadPageUrl reloads it after a payment or after unread messages are cleared.
     */
    private String url = "";
    private String orderStatus = "0";
    /**
     * Last title written to the toolbar; onReceivedTitle compares against it so an unchanged title
     * is not set again.
     */
    private String pageTitle = "";
    /**
     * The four share fields are filled by setShareInfo and read only later, when shareTo builds
     * the web share or the copy button copies shareUrl.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareImage = "";
    private String shareUrl = "";

    /**
     * Cached plan list. Empty means onVipBuyRequested must fetch it first. showVipPopup needs at
     * least one element because it reads index 0 when no plan was chosen yet.
     */
    private List<BuyVipEntity.DatalistBean> vipList = new ArrayList<>();
    /**
     * Id of the chosen plan, kept across popup openings. Empty means showVipPopup selects the
     * first plan and takes its price.
     */
    private String selectedVipId = "";
    private String payMethod = "1"; //1:支付宝 2:微信
    /**
     * Balance shared by both payment popups. setOrderInfo overwrites it with the value the page
     * passes, and recharge_get_vip_list_v2 overwrites it with the server's value.
     */
    private Double balance = 0.00;
    /**
     * Price of the selected plan, parsed from its price string. It is compared with balance to
     * decide whether the balance alone pays for the plan.
     */
    private Double vipPrice = 0.00;
    /**
     * Both popups' balance switches write useBalance and payEnabled, and the values persist
     * between popups. payEnabled is false only while the balance is switched on and covers the
     * full price; the Alipay and WeChat rows ignore taps in that state.
     */
    private boolean useBalance = false;
    private boolean payEnabled = true;
    /**
     * Non-empty only for order payments started from the page. recharge_recharge_vip clears it, so
     * the handler can use it to choose between onPaySuccess and the VIP success dialog.
     */
    private String orderId = "";
    /**
     * Kept as text and parsed with Double.valueOf when order_order_pay compares it with the
     * balance.
     */
    private String orderAmount = "";

    /**
     * Created in initWidgets; startWeChatPay must not run before that.
     */
    private IWXAPI wxApi;//微信支付

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_SDK_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // parseResult fills the status fields from the raw SDK map, so it must run
                    // before getResultStatus is read.
                    payResult.parseResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        CustomToastUtils.showShortToast("支付成功");
                        // Example: after setOrderInfo("A1", ...) orderId is "A1", so the order
                        // popup closes and the page reloads. After a VIP purchase,
                        // recharge_recharge_vip has reset orderId to "", so the VIP success dialog
                        // is shown instead.
                        if (!TextUtils.isEmpty(orderId)) {
                            onPaySuccess();
                        } else {
                            showVipSuccess();
                        }
                    } else {
                        CustomToastUtils.showShortToast("支付失败");
                    }
                    break;
                }
                case AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // The auth branch checks both the status and the result code, and shows the
                    // returned auth code in either toast.
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        CustomToastUtils.showShortToast("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        CustomToastUtils.showShortToast("授权失败"+ String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    private boolean agreementChecked = false;


    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread instead of the UI
     * thread. The result map is wrapped in a message with what = PAY_SDK_FLAG and handled by
     * handler on the main thread.
     */
    private void startAliPay(final String orderString) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MyWebViewActivity.this);
                Map<String, String> result = alipay.payV2(orderString, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = PAY_SDK_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Fills a WeChat PayReq from the server's prepay fields, using the fixed package value
     * "Sign=WXPay". It registers the app id with wxApi and sets App.currentActivity to this
     * activity before sendReq launches WeChat.
     */
    private void startWeChatPay(String app_id, String partner, String prepayid, String noncestr, String timestamp, String sign) {
        //拉起微信支付页面
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = partner;
        payReq.prepayId = prepayid;
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = noncestr;
        payReq.timeStamp = timestamp;
        payReq.sign = sign;
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        App.currentActivity = MyWebViewActivity.this;
        wxApi.sendReq(payReq);
    }

    /**
     * A single static callback is shared by every share. It only shows toasts and logs the error
     * message when one is given; a successful share does nothing.
     */
    private static UMShareListener shareListener = new UMShareListener() {

        /**
         * @desc 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            CustomToastUtils.showShortToast("正在打开分享...");
        }

        /**
         * @desc 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @desc 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CustomToastUtils.showShortToast("分享失败");
            if(t!=null){
                Log.d("throw","throw:"+t.getMessage());
            }
        }

        /**
         * @desc 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CustomToastUtils.showShortToast("分享取消");
        }
    };

    public class JsBridge {
        /**
         * Context used to build Intents and to finish or open screens from bridge calls.
         */
        private Activity activity;
        private boolean refresh;

        public JsBridge(Activity activity) {
            this.activity = activity;
        }

        public boolean isRefresh() {
            return refresh;
        }

        public void setRefresh(boolean refresh) {
            this.refresh = refresh;
        }

        @JavascriptInterface
        public void androidJumps(String linkType, String value) {
            // isFastClick drops a call that comes too soon after the previous one, so a double tap
            // in the page opens only one screen.
            if (ClickUtils.isFastClick()) {
                return;
            }
            // linkType "1" opens article details, passing value as the "id" extra. "2" treats
            // value as a URI for any browsable app. Any other type, or an empty value for "2",
            // does nothing.
            if (TextUtils.equals(linkType, "1")) {
                startActivity(new Intent(activity, InformationDetailsActivity.class)
                        .putExtra("id", value));
            } else if (TextUtils.equals(linkType, "2")) {
                if (!TextUtils.isEmpty(value)) {
                    try {
                        Uri uri = Uri.parse(value);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector makes the system resolve the VIEW
                        // intent by its data alone, and FLAG_ACTIVITY_NEW_TASK starts it in its
                        // own task. Any exception, such as no app able to open the URI, is printed
                        // and the call returns quietly.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @JavascriptInterface
        public void androidCutImg(String status, String imgList) {
            Log.e("androidCutImg ", status + " ");
            // imgList is semicolon-separated and status is the start index. For example,
            // "a.jpg;b.jpg" with status "1" opens the viewer on b.jpg. A non-numeric status makes
            // Integer.parseInt throw; an empty imgList does nothing.
            if (!TextUtils.isEmpty(imgList)) {
                List<String> list = Arrays.asList(imgList.split(";"));
                com.talvador.edu.utils.ImageViewerUtils.openImageViewer(activity, list, Integer.parseInt(status));
            }
        }

        @JavascriptInterface
        public void androidAppOrder() {
            // Refreshes the order list screen if it is still alive, then closes this page.
            if (BookOrderActivity.instance != null) {
                BookOrderActivity.instance.refreshFragments();
            }
            finish();
        }

        @JavascriptInterface
        public void androidAppWeichat(String huokeUrl) {
            com.talvador.edu.utils.WeChatUtils.openWeChatCustomerService(activity, huokeUrl);
        }


        @JavascriptInterface
        public void androidAppPay(String order_id, String amount, String balance) {
            if (App.isLoggedIn()) {
                setOrderInfo(order_id, amount, Double.valueOf(balance));
            } else {
                CustomToastUtils.showShortToast("请先登录");
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        }

        @JavascriptInterface
        public void AppGoBackSystem() {
            // canGoBack and goBack must run on the UI thread, so the work is posted to the
            // WebView. With no page history left, the activity is closed instead.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        activity.finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void AndroidAppKefu() {
            WeChatUtils.launchMiniProgram(activity, "/pages/cusCol/cusCol?cusColId=300");
        }

        @JavascriptInterface
        public void AppGoBack() {

        }

        @JavascriptInterface
        public void AppMessage(String appMessageType, String appMessageValue, String appMessageValue2) {
            com.talvador.edu.utils.JumpUtils.jumpByType(activity, appMessageType, appMessageValue, appMessageValue2);
        }

        @JavascriptInterface
        public void AppCopy(String text) {
            // Empty text shows a failure toast and leaves the clipboard untouched.
            if (TextUtils.isEmpty(text)) {
                CustomToastUtils.showShortToast("复制失败");
                return;
            }
            ClipboardUtils.copyToClipboard(activity, text);
        }

        @JavascriptInterface
        public void AppVipBuy(String serviceContract) {
            // Opens the VIP plan popup, fetching the plan list first when none is cached.
            onVipBuyRequested();
        }
    }

    public class MyWebViewClient extends WebViewClient {
        private MyWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String urls) {
            if (url.indexOf("statistics_sales") > 0 && urls.indexOf("statistics_sales") > 0) {
                mWebView.loadUrl(urls);
                return true;
            } else if (url.equals(urls)) {
                mWebView.loadUrl(urls);
                return true;
            }
            // Lower-cased only when present, because getScheme returns null for links without a
            // scheme.
            String scheme = Uri.parse(urls).getScheme();//http
            if (scheme != null) {
                scheme = scheme.toLowerCase();
            }
            Log.e(TAG, "scheme= " + scheme + " url--" + urls);
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                startActivity(new Intent(context, MyWebViewActivity.class)
                        .putExtra("url", urls));
                return true;
            }
            return true;
        }


        @Override
        public void onPageStarted(final WebView view, final String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Dismisses the loading dialog that initWidgets shows, once a page finishes loading.
            cancelDialog();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // cancel() aborts the load on any certificate error.
            sslErrorHandler.cancel();
        }
    }

    public class MyWebChromeClient extends WebChromeClient {
        private MyWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Log.e(TAG, "" + title);
            // A null title leaves the toolbar as it is.
            if (title == null) {
                return;
            }
            // Titles containing "http" or "demo" are skipped, so a raw address never replaces the
            // toolbar title.
            if (title.indexOf("http") >= 0 || title.indexOf("demo") >= 0) {
                // 网址标题不显示
            } else {
                if (TextUtils.isEmpty(pageTitle)) {
                    pageTitle = title;
                    mTvTitle.setText(title);
                } else {
                    if (!pageTitle.equals(title)) {
                        pageTitle = title;
                        mTvTitle.setText(title);
                    }
                }
                // The confirm button appears with "清除未读" only while the title reads "系统消息". Its
                // click is handled by the mTvConfirm case in onClick, which asks the presenter to
                // mark all messages read.
                if (TextUtils.equals("系统消息", mTvTitle.getText().toString())) {
                    mTvConfirm.setVisibility(View.VISIBLE);
                    mTvConfirm.setText("清除未读");
                } else {
                    mTvConfirm.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showError(int status) {

    }

    @Override
    public MyWebViewContract.Presenter createPresenter() {
        // The presenter gets the activity context; its results come back through the
        // MyWebViewContract.View methods implemented below.
        return new MyWebViewPresenter(context);
    }

    @Override
    public MyWebViewContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Reads the target address from the launching Intent and loads it straight away.
        url = getIntent().getStringExtra("url");
        loadPageUrl();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar, uses dark status-bar icons and a white navigation
        // bar. The back arrow closes the activity directly rather than going back in WebView
        // history.
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        // The static instance is published here, during setup.
        instance = this;
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWebViewActivity.this.finish();
            }
        });
    }

    @Override
    public void initWidgets() {
        // The WeChat API object is created before any payment can start. The loading dialog stays
        // up until MyWebViewClient.onPageFinished calls cancelDialog.
        wxApi = WXAPIFactory.createWXAPI(context, null);

        showLoadingDialog(null, false, "正在加载");
        mWebView.getSettings().setJavaScriptEnabled(true);  // 设置WebView支持Javascript
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowContentAccess(true);  // 允许访问内容提供者
        mWebView.setBackgroundColor(Color.TRANSPARENT); // 背景色
        mWebView.getSettings().setSupportZoom(true);               // 设置支持缩放
        mWebView.getSettings().setBuiltInZoomControls(true);        //设置内置的缩放控件。
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //自适应屏幕
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.requestFocus();
        // The bridge is registered under the name "android", so a page script calls, for example,
        // android.AppCopy(text).
        JsBridge bridge = new JsBridge(this);
        // 将JavaScript 对象映射到Android 对象
        mWebView.addJavascriptInterface(bridge, "android");
        // From Lollipop on, pages may load some insecure sub-resources in compatibility mode.
        // Images load automatically on KitKat and later and are off below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        // Both clients must be installed here for link routing, dialog dismissal and title updates
        // to work.
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
    }

    public void loadPageUrl() {
        mWebView.loadUrl(url);
    }

    /**
     * With an empty cache the presenter fetches the plans, and recharge_get_vip_list_v2 opens the
     * popup when they arrive. Otherwise the cached list is shown on the UI thread, because this
     * method is also reached from the JavaScript bridge thread.
     */
    public void onVipBuyRequested() {
        if (vipList.size() <= 0) {
            presenter.recharge_get_vip_list_v2();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showVipPopup();
                }
            });
        }
    }

    /**
     * Both callers get here only after showPayPopup has run, so payPopup is set. The page is
     * reloaded so it reflects the paid order, and the order list screen is refreshed if it is
     * alive.
     */
    public void onPaySuccess() {
        payPopup.dismiss();
        loadPageUrl();
        if (BookOrderActivity.instance != null) {
            BookOrderActivity.instance.refreshFragments();
        }
    }

    public void showVipSuccess() {
        showVipSuccessDialog();
    }

    /**
     * Presenter callback after all messages are marked read; reloading the page refreshes the list
     * shown.
     */
    @Override
    public void user_message_all_open() {
        loadPageUrl();
    }

    /**
     * The popup is queued on the UI thread first and the fields are set afterwards. This works
     * because the fields are read only when a share button is later clicked.
     */
    public void setShareInfo(String title, String content, String img, String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSharePopup();
            }
        });
        shareTitle = title;
        shareContent = content;
        shareImage = img;
        shareUrl = url;
    }

    /**
     * amount stays as text and is parsed whenever it is compared with the balance. The popup is
     * built on the UI thread because this method runs on the bridge thread.
     */
    public void setOrderInfo(String order_id, String amount, Double balance) {
        orderId = order_id;
        orderAmount = amount;
        this.balance = balance;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPayPopup(amount);
            }
        });
    }

    @Override
    public void recharge_get_vip_list_v2(BuyVipEntity entity) {
        // A null reply is ignored silently. A null plan list becomes an empty list, which shows
        // the retry toast, and the server's balance replaces the cached one.
        if (entity != null) {
            balance = entity.getBalance();
            vipList = entity.getDatalist() != null ? entity.getDatalist() : new ArrayList<>();
            if (vipList != null && vipList.size() > 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showVipPopup();
                    }
                });
            } else {
                CustomToastUtils.showShortToast("获取数据失败，请稍后重试");
            }
        }
    }

    @Override
    public void recharge_recharge_vip(PayEntity entity) {
        // Clearing orderId routes a later Alipay success to the VIP dialog. Example: balance 50
        // with useBalance on and price 30 shows the success dialog at once; balance 20 hands the
        // server's sign data to Alipay ("1") or WeChat ("2"). App.selectedTab is set to "5" before
        // WeChat launches.
        if (entity != null) {
            orderId = "";
            if (useBalance && balance >= vipPrice) {
                showVipSuccessDialog();
            } else {
                switch (payMethod) {
                    case "1":
                        startAliPay(entity.getAli_sign());
                        break;
                    case "2":
                        App.selectedTab = "5";
                        startWeChatPay(entity.getApp_id(), entity.getPartner(), entity.getPrepayid(),
                                entity.getNoncestr(), entity.getTimestamp(), entity.getSign());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void order_order_pay(PayEntity entity) {
        // When the balance is switched on and covers the amount, the server's status "2" means
        // paid. For example, balance 100 and amount "80" leads to that check. Otherwise payment
        // goes to Alipay or WeChat, with App.selectedTab set to "4" for WeChat.
        if (entity != null) {
            if (useBalance && balance >= Double.valueOf(orderAmount)) {
                if (TextUtils.equals(entity.getStatus(), "2")) {
                    CustomToastUtils.showShortToast("支付成功");
                    onPaySuccess();
                } else {
                    CustomToastUtils.showShortToast("支付失败");
                }
            } else {
                switch (payMethod) {
                    case "1":
                        startAliPay(entity.getAli_sign());
                        break;
                    case "2":
                        App.selectedTab = "4";
                        startWeChatPay(entity.getApp_id(), entity.getPartner(), entity.getPrepayid(),
                                entity.getNoncestr(), entity.getTimestamp(), entity.getSign());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds the plan-purchase sheet each time it opens, from vipList, selectedVipId, balance,
     * useBalance and payMethod. The list must be non-empty. Submit sends the choice to the
     * presenter, whose reply arrives in recharge_recharge_vip.
     */
    @SuppressLint("WrongConstant")
    private void showVipPopup() {
        final View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_buy_vip, null);
        vipPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popupLayout = view.findViewById(R.id.popupwindow);

        mViewTranslucent.setVisibility(View.VISIBLE);

        // Tapping the popup's root layout closes the popup.
        popupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipPopup.dismiss();
            }
        });

        ImageView mIvSelect = view.findViewById(R.id.iv_select);
        // The agreement tick is redrawn from the stored flag, so an earlier tick survives
        // reopening the popup.
        mIvSelect.setImageResource(agreementChecked ? R.mipmap.icon_select : R.mipmap.icon_un_select);
        view.findViewById(R.id.iv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreementChecked = !agreementChecked;
                mIvSelect.setImageResource(agreementChecked ? R.mipmap.icon_select : R.mipmap.icon_un_select);
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipPopup.dismiss();
            }
        });

        view.findViewById(R.id.tv_member_url).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,MemberUrlActivity.class)
                        .putExtra("url", ApiClient.siteUrl + "/m/index/get_category_data?id=238"));
            }
        });

        ImageView balanceImageView = view.findViewById(R.id.mIvBalance);
        TextView balanceTextView = view.findViewById(R.id.mTvBalance);
        LinearLayout aliLayout = view.findViewById(R.id.mLayAli);
        LinearLayout weChatLayout = view.findViewById(R.id.mLayWeChat);
        balanceTextView.setText("学币余额：" + balance);
        balanceImageView.setImageResource(useBalance ? R.mipmap.icon_open : R.mipmap.icon_close);
        if (payMethod.equals("1")) {
            aliLayout.setBackgroundResource(R.drawable.button_vip_buy_select_bg9);
            weChatLayout.setBackgroundResource(R.drawable.button_cf6_bg9);
        } else {
            aliLayout.setBackgroundResource(R.drawable.button_cf6_bg9);
            weChatLayout.setBackgroundResource(R.drawable.button_vip_buy_select_bg9);
        }
        balanceImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch works only with a positive balance. Switching it on with balance 50
                // and plan price 30 greys both payment rows and blocks method changes; with price
                // 60 the current method stays selectable. Switching it off always re-enables the
                // rows.
                if (balance > 0) {
                    useBalance = !useBalance;
                    if (useBalance) {
                        balanceImageView.setImageResource(R.mipmap.icon_open);
                        if (balance >= vipPrice) {
                            payEnabled = false;
                            aliLayout.setBackgroundResource(R.drawable.button_cf6_bg9);
                            weChatLayout.setBackgroundResource(R.drawable.button_cf6_bg9);
                        } else {
                            payEnabled = true;
                            if (payMethod.equals("1")) {
                                aliLayout.setBackgroundResource(R.drawable.button_vip_buy_select_bg9);
                                weChatLayout.setBackgroundResource(R.drawable.button_cf6_bg9);
                            } else {
                                aliLayout.setBackgroundResource(R.drawable.button_cf6_bg9);
                                weChatLayout.setBackgroundResource(R.drawable.button_vip_buy_select_bg9);
                            }
                        }
                    } else {
                        balanceImageView.setImageResource(R.mipmap.icon_close);
                        payEnabled = true;
                        if (payMethod.equals("1")) {
                            aliLayout.setBackgroundResource(R.drawable.button_vip_buy_select_bg9);
                            weChatLayout.setBackgroundResource(R.drawable.button_cf6_bg9);
                        } else {
                            aliLayout.setBackgroundResource(R.drawable.button_cf6_bg9);
                            weChatLayout.setBackgroundResource(R.drawable.button_vip_buy_select_bg9);
                        }
                    }
                } else {
                    CustomToastUtils.showShortToast("学币不足");
                }
            }
        });
        aliLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the balance alone pays, method taps are ignored and payMethod keeps its
                // earlier value.
                if (!payEnabled) {
                    return;
                }
                if (!payMethod.equals("1")) {
                    payMethod = "1";
                    aliLayout.setBackgroundResource(R.drawable.button_vip_buy_select_bg9);
                    weChatLayout.setBackgroundResource(R.drawable.button_cf6_bg9);
                }
            }
        });
        weChatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!payEnabled) {
                    return;
                }
                if (!payMethod.equals("2")) {
                    payMethod = "2";
                    aliLayout.setBackgroundResource(R.drawable.button_cf6_bg9);
                    weChatLayout.setBackgroundResource(R.drawable.button_vip_buy_select_bg9);
                }
            }
        });

        TextView submitTextView = view.findViewById(R.id.mTvSubmit);

        BuyVipAdapter2 buyVipAdapter = new BuyVipAdapter2(null);
        RecyclerView rvBuyVip = view.findViewById(R.id.rvBuyVip);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBuyVip.setLayoutManager(layoutManager);
        rvBuyVip.setHasFixedSize(true);
        rvBuyVip.setAdapter(buyVipAdapter);

        // On first open the first plan is selected and its price parsed into vipPrice. Later
        // openings re-mark the remembered plan by id and show its price on the button.
        if (TextUtils.isEmpty(selectedVipId)) {
            vipList.get(0).setSelect(true);
            selectedVipId = vipList.get(0).getId();
            vipPrice = Double.valueOf(vipList.get(0).getPrice());
            submitTextView.setText("立即支付 ¥" + vipList.get(0).getPrice());
        } else {
            for (int i = 0; i < vipList.size(); i++) {
                if (vipList.get(i).getId().equals(selectedVipId)) {
                    vipList.get(i).setSelect(true);
                    submitTextView.setText("立即支付 ¥" + vipList.get(i).getPrice());
                }
            }
        }
        buyVipAdapter.setList(vipList);
        buyVipAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                List<BuyVipEntity.DatalistBean> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        // Tapping an unselected plan clears every selection flag, marks the tapped
                        // plan, stores its id and price, and redraws the list. Tapping the plan
                        // that is already selected changes nothing.
                        if (!ClickUtils.isFastClick()) {
                            if (list.get(position).isSelect()) {
                                // 已经处于选中状态
                            } else {
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setSelect(false);
                                }
                                list.get(position).setSelect(true);
                                selectedVipId = list.get(position).getId();
                                vipPrice = Double.valueOf(list.get(position).getPrice());
                                submitTextView.setText("立即支付 ¥" + vipList.get(position).getPrice());
                                buyVipAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        submitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    // Purchase is refused until the agreement is ticked. The balance flag is sent
                    // as "1" or "0" together with the plan id and payment method.
                    if (!agreementChecked) {
                        CustomToastUtils.showShortToast("请先阅读并勾选《学苑会员服务协议》");
                        return;
                    }
                    presenter.recharge_recharge_vip(selectedVipId, payMethod, useBalance ? "1" : "0");
                }
            }
        });

        // A transparent background drawable combined with outside-touchable lets taps outside the
        // sheet dismiss it.
        vipPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        vipPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        vipPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        vipPopup.setFocusable(true);
        vipPopup.setOutsideTouchable(true);
        // Anchored to the window's decor view at the bottom edge; the dismiss listener hides the
        // mask again.
        vipPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        vipPopup.setAnimationStyle(R.style.popupAnimationBottom);
        vipPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        vipPopup.update();
    }

    /**
     * Builds the order payment sheet for the amount the page passed. It reuses the shared balance
     * and payment-method fields, and submit calls order_order_pay with the stored orderId.
     */
    @SuppressLint("WrongConstant")
    private void showPayPopup(final String amount) {
        final View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_pay, null);
        payPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popupLayout = view.findViewById(R.id.popupwindow);

        mViewTranslucent.setVisibility(View.VISIBLE);

        popupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPopup.dismiss();
            }
        });

        ImageView balanceImageView = view.findViewById(R.id.mIvBalance);
        TextView balanceTextView = view.findViewById(R.id.mTvBalance);
        ImageView aliImageView = view.findViewById(R.id.mIvAli);
        ImageView weChatImageView = view.findViewById(R.id.mIvWeChat);
        balanceTextView.setText("学币余额：" + balance);
        balanceImageView.setImageResource(useBalance ? R.mipmap.icon_open : R.mipmap.icon_close);
        if (payMethod.equals("1")) {
            aliImageView.setImageResource(R.mipmap.icon_pay_select);
            weChatImageView.setImageResource(R.mipmap.icon_un_select);
        } else {
            aliImageView.setImageResource(R.mipmap.icon_un_select);
            weChatImageView.setImageResource(R.mipmap.icon_pay_select);
        }
        balanceImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (balance > 0) {
                    useBalance = !useBalance;
                    if (useBalance) {
                        balanceImageView.setImageResource(R.mipmap.icon_open);
                        // Example: balance 100 and amount "80" greys both methods; amount "120"
                        // keeps them selectable. A non-numeric amount makes Double.valueOf throw
                        // here.
                        if (balance >= Double.valueOf(amount)) {
                            payEnabled = false;
                            aliImageView.setImageResource(R.mipmap.icon_gray_select);
                            weChatImageView.setImageResource(R.mipmap.icon_gray_select);
                        } else {
                            payEnabled = true;
                            if (payMethod.equals("1")) {
                                aliImageView.setImageResource(R.mipmap.icon_pay_select);
                                weChatImageView.setImageResource(R.mipmap.icon_un_select);
                            } else {
                                aliImageView.setImageResource(R.mipmap.icon_un_select);
                                weChatImageView.setImageResource(R.mipmap.icon_pay_select);
                            }
                        }
                    } else {
                        balanceImageView.setImageResource(R.mipmap.icon_close);
                        payEnabled = true;
                        if (payMethod.equals("1")) {
                            aliImageView.setImageResource(R.mipmap.icon_pay_select);
                            weChatImageView.setImageResource(R.mipmap.icon_un_select);
                        } else {
                            aliImageView.setImageResource(R.mipmap.icon_un_select);
                            weChatImageView.setImageResource(R.mipmap.icon_pay_select);
                        }
                    }
                } else {
                    CustomToastUtils.showShortToast("学币不足");
                }
            }
        });
        view.findViewById(R.id.mLayAli).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!payEnabled) {
                    return;
                }
                if (!payMethod.equals("1")) {
                    payMethod = "1";
                    aliImageView.setImageResource(R.mipmap.icon_pay_select);
                    weChatImageView.setImageResource(R.mipmap.icon_un_select);
                }
            }
        });
        view.findViewById(R.id.mLayWeChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!payEnabled) {
                    return;
                }
                if (!payMethod.equals("2")) {
                    payMethod = "2";
                    aliImageView.setImageResource(R.mipmap.icon_un_select);
                    weChatImageView.setImageResource(R.mipmap.icon_pay_select);
                }
            }
        });

        TextView submitTextView = view.findViewById(R.id.mTvSubmit);
        // The button shows the raw amount text exactly as the page sent it.
        submitTextView.setText("立即支付 ¥" + amount);
        submitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    // The argument order here is orderId, balance flag, method, which differs from
                    // the VIP request.
                    presenter.order_order_pay(orderId, useBalance ? "1" : "0", payMethod);
                }
            }
        });

        payPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        payPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        payPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        payPopup.setFocusable(true);
        payPopup.setOutsideTouchable(true);
        payPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        payPopup.setAnimationStyle(R.style.popupAnimationBottom);
        payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        payPopup.update();
    }

    /**
     * Opens the share sheet with the same bottom placement and mask handling as the payment
     * sheets. Tapping its root layout closes it.
     */
    @SuppressLint("WrongConstant")
    private void showSharePopup() {
        final View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
        sharePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popupLayout = view.findViewById(R.id.popupwindow);

        mViewTranslucent.setVisibility(View.VISIBLE);

        popupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
            }
        });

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

    @Override
    public void onClick(View v) {
        // Dispatches clicks by view id: the share icon, two WeChat share targets, copy link, and
        // the confirm button that clears unread messages.
        switch (v.getId()) {
            case R.id.mIvRight:
                showSharePopup();
                break;
            case R.id.mTvWxFriend:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.mTvWxCircle:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.mTvCopy:
                // Copies shareUrl as plain text, then closes the share sheet; sharePopup must
                // already exist.
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", shareUrl);
                clipboardManager.setPrimaryClip(clip);
                CustomToastUtils.showShortToast("已复制到剪切板");
                sharePopup.dismiss();
                break;
            case R.id.mTvConfirm:
                // 清理未读消息
                presenter.user_message_all_open();
                break;
        }
    }

    /**
     * The dialog cannot be cancelled by back or outside taps, so the user must confirm. Confirming
     * stores the VIP flag as "1" in preferences and closes this page.
     */
    private void showVipSuccessDialog() {
        KnowDialog dialog = new KnowDialog(context, "VIP购买成功");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new KnowDialog.KnowConfirmListener() {
            @Override
            public void onClick() {
                AppPreferences.requireInstance().setIsVip("1");
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // instance is cleared first so other screens stop reaching this activity, then the WebView
        // is torn down before the base class.
        instance = null;
        WebViewLifecycleUtils.onDestroy(mWebView);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The WebView is paused before and resumed ahead of the base class calls, via
        // WebViewLifecycleUtils.
        WebViewLifecycleUtils.onPause(mWebView);
        super.onPause();
    }

    @Override
    public void onResume() {
        WebViewLifecycleUtils.onResume(mWebView);
        super.onResume();
    }

    /**
     * Closes the share sheet, then shares a web link built from the stored title, image,
     * description and URL to the chosen platform. Results are reported through the static
     * shareListener.
     */
    private void shareTo(SHARE_MEDIA type) {
        sharePopup.dismiss();
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setThumb(new UMImage(context, shareImage));
        web.setDescription(shareContent);
        new ShareAction((Activity) context).setPlatform(type).setCallback(shareListener).withMedia(web).share();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
