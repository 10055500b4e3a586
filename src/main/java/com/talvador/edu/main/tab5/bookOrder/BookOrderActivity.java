/*
 * Shows the user's book orders on five tabbed pages and lets the user pay an order from a bottom
 * popup. Each page is a BookOrderFragment given its own status code. initWidgets builds the pages,
 * and initTabs then styles the tabs. showPay stores the order and opens the popup, where the user
 * can apply their balance and pick Alipay or WeChat. Submitting calls presenter.payOrder.
 * onPaySuccess(PayEntity) then either accepts a balance payment or passes the signing data to one
 * of the two SDKs. A confirmed payment closes the popup and reloads every page.
 */
package com.talvador.edu.main.tab5.bookOrder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.ProgressObserver;
import com.talvador.edu.entity.PayEntity;
import com.talvador.edu.entity.UserEntity;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.AppUtils;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.talvador.edu.alipay.AuthResult;
import com.talvador.edu.alipay.PayResult;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as its own MVP view. The presenter is built from the activity context, and its callbacks
 * arrive through the BookOrderView methods below.
 */
public class BookOrderActivity extends BaseActivity<BookOrderContract.BookOrderView, BookOrderContract.BookOrderPresenter>
        implements BookOrderContract.BookOrderView {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.mViewTranslucent)
    public View mViewTranslucent;

    /**
     * Each page fragment is created only if its field is still null. The fields are added to the
     * fragments list in this order, which must match the order of tabTitles.
     */
    public BookOrderFragment fragmentAll;
    public BookOrderFragment fragmentPendingPay;
    public BookOrderFragment fragmentPendingShip;
    public BookOrderFragment fragmentPendingReceive;
    public BookOrderFragment fragmentCompleted;


    /**
     * tabTitles and tabTypes are parallel arrays: index i gives the title and status code for page
     * i. The empty string is used for the all-orders page.
     */
    private String[] tabTitles = {"全部", "待付款", "待发货", "待收货", "已完成"};
    private String[] tabTypes = {"", "1", "2", "3", "5"};

    /**
     * Backs the pager adapter. It must hold as many entries as tabTitles has, because getCount
     * returns tabTitles.length.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * A scratch holder that is replaced on every tab event. It does not reliably point at the
     * current tab.
     */
    private TabViewHolder selectedTab;

    /**
     * Wraps the title TextView inside the custom layout that initTabs sets on each tab.
     */
    public class TabViewHolder {
        public TextView titleView;


        public TabViewHolder(View view) {
            titleView = view.findViewById(R.id.mTabTitle);
        }
    }

    /**
     * Serves pages straight from the fragments list. getItem throws IndexOutOfBoundsException if
     * the list is shorter than tabTitles.
     */
    public class FragmentAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    /**
     * Tabs must already exist, having been created by setupWithViewPager. Otherwise getTabAt
     * returns null and setCustomView throws.
     */
    private void initTabs() {
        selectedTab = null;
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.tablayout_nearby_layout);
            selectedTab = new TabViewHolder(tabAt.getCustomView());
            selectedTab.titleView.setText(tabTitles[i]);
            // Only the first tab starts red. The others keep the color from the custom tab layout
            // until the listener recolors them.
            if (i == 0) {
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.red));
                mViewPager.setCurrentItem(0);
            }
        }
        // Recolors tabs as the selection changes: red when selected and c_666 when unselected.
        // Each event also moves the pager to the matching page.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = new TabViewHolder(tab.getCustomView());
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.red));
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectedTab = new TabViewHolder(tab.getCustomView());
                selectedTab.titleView.setTextColor(ContextCompat.getColor(context, R.color.c_666));
            }
        });
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Set in getLayoutId and cleared in onDestroy, so it is non-null only while this activity is
     * alive.
     */
    public static BookOrderActivity instance;//本类引用

    @Override
    public void onOrderList(BaseListEntity entity) {

    }

    @Override
    public void onCancelSuccess() {

    }

    @Override
    public void onReceiveSuccess() {

    }

    @Override
    public void showError(int status) {

    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public int getLayoutId() {
        // Publishes the activity through instance as soon as the base class asks for the layout.
        instance = this;
        return R.layout.activity_tablayout;
    }

    @Override
    public BookOrderContract.BookOrderPresenter createPresenter() {
        return new BookOrderPresenterImpl(context);
    }

    @Override
    public BookOrderContract.BookOrderView createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Ties the lifetime of presenter observables to this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;//销毁时置空
    }

    /**
     * Values for Message.what, which tell handleMessage which result map msg.obj carries.
     */
    private static final int MSG_PAY = 1;
    private static final int MSG_AUTH = 2;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parseResult();
                    String resultInfo = payResult.getResultStatus();
                    if (TextUtils.equals(resultInfo, "9000")) {
                        CustomToastUtils.showShortToast("支付成功");
                        onPaySuccess();
                    } else {
                        CustomToastUtils.showShortToast("支付失败");
                    }
                    break;
                case MSG_AUTH:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // Authorization counts as successful only when the status is "9000" and the
                    // result code is "200". Either way, the toast shows the auth code.
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        CustomToastUtils.showShortToast("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        CustomToastUtils.showShortToast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initData() {
        // The "count" extra is the index of the page to open, so "3" opens the fourth page
        // (tabTypes "3"). A missing or empty value opens page 0. Text that is not a number makes
        // parseInt throw NumberFormatException.
        String count = getIntent().getStringExtra("count");
        if (TextUtils.isEmpty(count)) {
            count = "0";
        }
        mViewPager.setCurrentItem(Integer.parseInt(count));
        // Fetches the balance now, so the pay popup can show it and decide whether the balance
        // toggle is allowed.
        loadBalance();
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar)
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
        mTvTitle.setText("我的订单");
    }


    @Override
    public void initWidgets() {
        // payByWeChat sends its request through this instance, so it must be created before any
        // WeChat payment.
        wxApi = WXAPIFactory.createWXAPI(context, null);
        if (fragmentAll == null) {
            fragmentAll = new BookOrderFragment();
        }
        if (fragmentPendingPay == null) {
            fragmentPendingPay = new BookOrderFragment();
        }
        if (fragmentPendingShip == null) {
            fragmentPendingShip = new BookOrderFragment();
        }
        if (fragmentPendingReceive == null) {
            fragmentPendingReceive = new BookOrderFragment();
        }
        if (fragmentCompleted == null) {
            fragmentCompleted = new BookOrderFragment();
        }
        fragments.add(fragmentAll);
        fragments.add(fragmentPendingPay);
        fragments.add(fragmentPendingShip);
        fragments.add(fragmentPendingReceive);
        fragments.add(fragmentCompleted);

        // Gives each page its status code from tabTypes. For example, page 1 gets "1" and page 4
        // gets "5".
        for (int i = 0; i < tabTypes.length; i++) {
            ((BookOrderFragment) fragments.get(i)).setStatus(tabTypes[i]);
        }
        // A limit equal to the page count keeps every page's fragment alive while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Pages left in the fragment manager by a restore are dropped, so the adapter takes every
        // page from fragments.
        FragmentManager fragmentManager = getSupportFragmentManager();
        AppUtils.removeFragments(fragmentManager, BookOrderFragment.class);
        mViewPager.setAdapter(new FragmentAdapter(fragmentManager));
        // Creates one tab per adapter page. The adapter supplies no page titles, so initTabs
        // afterwards sets the custom views and the text.
        mTabLayout.setupWithViewPager(mViewPager);
        initTabs();
    }

    @Override
    public void initView() {

    }

    /**
     * Requires popupWindow, which exists only after showPay has opened the popup at least once.
     * Otherwise dismiss throws NullPointerException.
     */
    public void onPaySuccess() {
        popupWindow.dismiss();
        refreshFragments();
    }

    public void refreshFragments() {
        // Posting to the UI thread lets callers on any thread trigger the reload.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < fragments.size(); i++) {
                    ((BookOrderFragment) fragments.get(i)).reload();
                }
            }
        });
    }

    private void payByAli(final String payInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map goes
        // back to the main thread as an MSG_PAY message.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BookOrderActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = MSG_PAY;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private IWXAPI wxApi;

    private void payByWeChat(String AppID, String Partner, String Prepay_id, String Nonce_str, String TimeStamp, String Sign) {
        // Builds the request from the server's partner, prepay id, nonce, timestamp and sign, with
        // a fixed packageValue. The app is registered under the same id that the request carries.
        PayReq request = new PayReq();
        String appId = "YOUR_WECHAT_APP_ID";
        request.appId = appId;
        request.partnerId = Partner;
        request.prepayId = Prepay_id;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = Nonce_str;
        request.timeStamp = TimeStamp;
        request.sign = Sign;
        wxApi.registerApp(appId);
        // Records this activity in App before the request goes out. The result of the request is
        // not handled in this class.
        App.currentActivity = this;
        wxApi.sendReq(request);
    }

    @Override
    public void onPaySuccess(PayEntity data) {
        if (data != null) {
            // Treated as a balance payment only when the balance is switched on and covers the
            // full price. For example, a balance of 50 against "30" checks status "2", while a
            // balance of 20 falls through to the chosen method. Double.valueOf(orderPrice) runs
            // only when useBalance is true.
            if (useBalance && balance >= Double.valueOf(orderPrice)) {
                if (TextUtils.equals(data.getStatus(), "2")) {
                    CustomToastUtils.showShortToast("支付成功");
                    onPaySuccess();
                } else {
                    CustomToastUtils.showShortToast("支付失败");
                }
            } else {
                // payType "1" hands the Alipay sign string to payByAli. payType "2" sets
                // App.selectedTab to "3" and launches WeChat. Any other value does nothing.
                switch (payType) {
                    case "1":
                        payByAli(data.getAli_sign());
                        break;
                    case "2":
                        App.selectedTab = "3";
                        payByWeChat(data.getApp_id(), data.getPartner(), data.getPrepayid(), data.getNoncestr(), data.getTimestamp(), data.getSign());
                        break;
                }
            }
        }
    }

    private PopupWindow popupWindow;

    /**
     * Stays at 0.0 until loadBalance succeeds. Until then, the balance toggle only shows a toast.
     */
    private Double balance = 0.0;
    private boolean useBalance = false;
    /**
     * Becomes false when the balance alone covers the price, which blocks switching between Alipay
     * and WeChat.
     */
    private boolean payEnabled = true;
    /**
     * "1" means Alipay and "2" means WeChat. The popup changes it, payOrder sends it, and
     * onPaySuccess(PayEntity) branches on it.
     */
    private String payType = "1";
    private String orderId = "";
    /**
     * Set by showPay. It stays empty until then, and Double.valueOf would throw on an empty value.
     */
    private String orderPrice = "";

    /**
     * Asks for the current user's data, passing the user id both as a URL parameter and as a
     * separate argument. A progress dialog with a loading message is shown during the request.
     */
    public void loadBalance() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_data, params),
                AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<>(context, new BaseObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                        // toString returns the element's JSON text, so this matches a numeric code
                        // of 0. Only then is the data object parsed into a UserEntity to read the
                        // balance.
                        if (jsonObject.get("code").toString().equals("0")) {
                            UserEntity entity = new Gson().fromJson(new JsonParser().parse(data).getAsJsonObject().get("data").toString(), UserEntity.class);
                            balance = Double.valueOf(entity.getBalance());
                        }
                    }

                    // On failure, balance keeps its previous value.
                    @Override
                    public void onError(Throwable e) {

                    }
                }, false, true, "正在加载..."));
    }

    private void showPayPopup(String price) {
        // Each call inflates a new popup and replaces popupWindow. Later dismissals then act on
        // the most recently opened popup.
        View parentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_pay, null);
        popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout layoutPop = parentView.findViewById(R.id.popupwindow);
        // Dims the screen behind the popup. The dismiss listener hides the overlay again.
        mViewTranslucent.setVisibility(View.VISIBLE);
        layoutPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ImageView ivBalance = parentView.findViewById(R.id.mIvBalance);
        TextView tvBalance = parentView.findViewById(R.id.mTvBalance);
        ImageView ivAli = parentView.findViewById(R.id.mIvAli);
        ImageView ivWeChat = parentView.findViewById(R.id.mIvWeChat);
        tvBalance.setText("学币余额：" + balance);
        // The icons reflect the balance and method choices left over from the previous popup,
        // because useBalance and payType are fields.
        ivBalance.setImageResource(useBalance ? R.mipmap.icon_open : R.mipmap.icon_close);
        if (payType.equals("1")) {
            ivAli.setImageResource(R.mipmap.icon_pay_select);
            ivWeChat.setImageResource(R.mipmap.icon_un_select);
        } else {
            ivAli.setImageResource(R.mipmap.icon_un_select);
            ivWeChat.setImageResource(R.mipmap.icon_pay_select);
        }
        ivBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching the balance on with balance 50 and price "30" sets payEnabled to false
                // and grays out both methods. With price "80", payEnabled stays true and the
                // current method stays highlighted. A non-numeric price makes Double.valueOf
                // throw.
                if (balance > 0) {
                    useBalance = !useBalance;
                    if (useBalance) {
                        ivBalance.setImageResource(R.mipmap.icon_open);
                        if (balance >= Double.valueOf(price)) {
                            payEnabled = false;
                            ivAli.setImageResource(R.mipmap.icon_gray_select);
                            ivWeChat.setImageResource(R.mipmap.icon_gray_select);
                        } else {
                            payEnabled = true;
                            if (payType.equals("1")) {
                                ivAli.setImageResource(R.mipmap.icon_pay_select);
                                ivWeChat.setImageResource(R.mipmap.icon_un_select);
                            } else {
                                ivAli.setImageResource(R.mipmap.icon_un_select);
                                ivWeChat.setImageResource(R.mipmap.icon_pay_select);
                            }
                        }
                    } else {
                        ivBalance.setImageResource(R.mipmap.icon_close);
                        payEnabled = true;
                        if (payType.equals("1")) {
                            ivAli.setImageResource(R.mipmap.icon_pay_select);
                            ivWeChat.setImageResource(R.mipmap.icon_un_select);
                        } else {
                            ivAli.setImageResource(R.mipmap.icon_un_select);
                            ivWeChat.setImageResource(R.mipmap.icon_pay_select);
                        }
                    }
                } else {
                    CustomToastUtils.showShortToast("学币不足");
                }
            }
        });
        parentView.findViewById(R.id.mLayAli).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a method are ignored while the balance covers the whole price.
                if (!payEnabled) return;
                if (!payType.equals("1")) {
                    payType = "1";
                    ivAli.setImageResource(R.mipmap.icon_pay_select);
                    ivWeChat.setImageResource(R.mipmap.icon_un_select);
                }
            }
        });
        parentView.findViewById(R.id.mLayWeChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!payEnabled) return;
                if (!payType.equals("2")) {
                    payType = "2";
                    ivAli.setImageResource(R.mipmap.icon_un_select);
                    ivWeChat.setImageResource(R.mipmap.icon_pay_select);
                }
            }
        });
        TextView tvSubmit = parentView.findViewById(R.id.mTvSubmit);
        tvSubmit.setText("立即支付 ¥" + price);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick filters out rapid repeat taps so payOrder is not sent twice. The
                // flag is "1" when the balance is used and "0" otherwise.
                if (!ClickUtils.isFastClick()) {
                    presenter.payOrder(orderId, useBalance ? "1" : "0", payType);
                }
            }
        });
        //点击其他地方消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置软键盘弹出方式（修改显示）
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true); //设置点击屏幕其它地方弹出框消失
        // Anchored to the bottom of the window's decor view.
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        // Applies the attributes set after showAtLocation to the popup that is already showing.
        popupWindow.update();
    }

    /**
     * Stores the order before showing the popup, because onPaySuccess(data) reads orderPrice when the pay
     * response arrives.
     */
    public void showPay(String order_id, String order_price) {
        orderId = order_id;
        orderPrice = order_price;
        showPayPopup(order_price);
    }
}
