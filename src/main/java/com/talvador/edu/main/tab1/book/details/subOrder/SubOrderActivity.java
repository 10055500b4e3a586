/*
 * The order-confirmation screen for a cart: it asks the presenter for the settlement, then shows
 * the delivery address, goods, amounts and coin balance, and lets the user change the address,
 * payment method and balance use. Submitting sends the cart, address, remark, balance flag and
 * payType to the presenter, whose reply arrives in showPayInfo. That method either completes at
 * once or starts Alipay on a worker thread or WeChat. Outcomes meet in handlePayResult. payType,
 * useBalance, balance and totalAmount are shared between onClick, showOrderDetail and showPayInfo,
 * so changes must keep them in step.
 */
package com.talvador.edu.main.tab1.book.details.subOrder;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.PayEntity;
import com.talvador.edu.entity.SubOrderEntity;
import com.talvador.edu.main.tab1.adapter.SubOrderGoodsAdapter;
import com.talvador.edu.main.tab5.address.AddressActivity;
import com.talvador.edu.main.tab5.bookOrder.BookOrderActivity;
import com.talvador.edu.main.tab5.dialog.BuySuccessDialog;
import com.talvador.edu.main.tab5.dialog.HintDialog;
import com.talvador.edu.utils.CustomToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.ObservableTransformer;

import java.util.Map;

/**
 * Serves as both the MVP view (createView returns this) and the click listener for its own layout.
 */
public class SubOrderActivity extends BaseActivity<SubOrderContract.SubOrderView, SubOrderContract.SubOrderPresenter> implements SubOrderContract.SubOrderView, View.OnClickListener {
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTvAddressName)
    public TextView mTvAddressName;
    @BindView(R.id.mTvAddressPhone)
    public TextView mTvAddressPhone;
    @BindView(R.id.mTvAddress)
    public TextView mTvAddress;
    @BindView(R.id.mTvLocation)
    public TextView mTvLocation;
    @BindView(R.id.mLayLocation)
    public LinearLayout mLayLocation;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mEtRemarks)
    public EditText mEtRemarks;
    @BindView(R.id.mIvAli)
    public ImageView mIvAli;
    @BindView(R.id.mIvWeChat)
    public ImageView mIvWeChat;
    @BindView(R.id.mTvGoods_num)
    public TextView mTvGoods_num;
    @BindView(R.id.mTvGoods_amount)
    public TextView mTvGoods_amount;
    @BindView(R.id.mTvFreight)
    public TextView mTvFreight;
    @BindView(R.id.mTvTotal_amount)
    public TextView mTvTotal_amount;
    @BindView(R.id.mTvTotal_amounts)
    public TextView mTvTotal_amounts;
    @BindView(R.id.mTvBalance)
    public TextView mTvBalance;
    @BindView(R.id.mIvBalance)
    public ImageView mIvBalance;
    @BindView(R.id.ll_pay)
    public LinearLayout ll_pay;
    /**
     * Created empty in initWidgets; its rows come only from showOrderDetail through setList.
     */
    private SubOrderGoodsAdapter goodsAdapter;

    /**
     * Built in initWidgets, so payByWeChat must not run before it.
     */
    private IWXAPI wxApi;
    /**
     * An empty addressId means no delivery address, and submit is refused. payType "1" is Alipay
     * and "2" is WeChat; it is sent as pay_type, and the default "1" matches Alipay being
     * selected. cartId comes from the launching intent.
     */
    private String addressId = "", payType = "1", cartId = "";
    /**
     * Both start at 0.0, so before the settlement arrives the balance toggle is refused.
     */
    private Double balance = 0.0, totalAmount = 0.0;
    /**
     * useBalance is sent as is_use_money "1" or "0". thirdPayEnabled is false only while balance
     * is on and covers the total, and then it blocks method changes.
     */
    private boolean useBalance = false, thirdPayEnabled = true;
    /**
     * showOrderDetail picks chatNum and picUrl by orderType. An empty chatNum makes a successful
     * payment go straight to the order list.
     */
    private String chatNum = "", picUrl = "", orderType = "";

    /**
     * Set in getLayoutId and cleared in onDestroy.
     */
    public static SubOrderActivity instance = null;// 当前实例

    /**
     * Used as Message.what codes; payByAlipay posts only PAY_TYPE_ALI.
     */
    private static final int PAY_TYPE_ALI = 1;
    private static final int PAY_TYPE_WECHAT = 2;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg){
            switch (msg.what) {
                case PAY_TYPE_ALI: {
                    @SuppressWarnings("unchecked")
                    com.talvador.edu.alipay.PayResult payResult = new com.talvador.edu.alipay.PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        CustomToastUtils.showShortToast("支付成功");
                        // "1" marks success; every other status is passed on as "2" and treated as
                        // failure.
                        handlePayResult("1");
                    } else {
                        CustomToastUtils.showShortToast("支付失败");
                        handlePayResult("2");
                    }
                    break;
                }
                // Messages with what equal to 2 are read as Alipay authorisation results and only
                // produce a toast.
                case 2: {
                    com.talvador.edu.alipay.AuthResult authResult = new com.talvador.edu.alipay.AuthResult((Map<String, String>) msg.obj, true);
                     String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        CustomToastUtils.showShortToast("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        CustomToastUtils.showShortToast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and the result map
     * returns to the UI thread through handler.
     */
    private void payByAlipay(final String aliSign){
        //获取支付结果
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SubOrderActivity.this);
                Map<String, String> result = alipay.payV2(aliSign, true);
                Log.i("msp", result.toString());

                // Toasts and navigation must not run on the worker thread, so the result is posted
                // to handler instead of being handled here.
                Message msg = new Message();
                msg.what = PAY_TYPE_ALI;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Partner, prepay id, nonce, timestamp and signature come from the server's PayEntity, and
     * packageValue is fixed. sendReq hands the request to the WeChat app, and no outcome comes
     * back through this class.
     */
    private void payByWeChat(String AppID,String Partner,String Prepay_id,String Nonce_str,String TimeStamp,String Sign){
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = Partner;
        payReq.prepayId = Prepay_id;
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = Nonce_str;
        payReq.timeStamp = TimeStamp;
        payReq.sign = Sign;
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        App.currentActivity = this;
        wxApi.sendReq(payReq);
    }


    /**
     * The dialog cannot be dismissed, so the user must pick one of its actions. Type "1" copies
     * the order number to the clipboard and then offers to open WeChat; any other type opens the
     * order list and closes this screen.
     */
    private void showCodeDialog(String orderNumber,String pic_url) {
        BuySuccessDialog successDialog = new BuySuccessDialog(context, orderNumber,pic_url,orderType);
        successDialog.setCancelable(false);
        successDialog.setCanceledOnTouchOutside(false);
        successDialog.setListener(new BuySuccessDialog.BuySuccessListener() {
            @Override
            public void onResult(String type) {
                if(TextUtils.equals(type,"1")){
                    ClipboardManager clipboardManager = (ClipboardManager) getActivityContext(SubOrderActivity.this).getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label", orderNumber);
                    clipboardManager.setPrimaryClip(clipData);
                    openWeChatPrompt(SubOrderActivity.this);
                }else {
                    navigateTo(BookOrderActivity.class);
                    finish();
                }
            }
        });
        successDialog.show();
    }

    /**
     * Static helpers used by the dialog listener to reach the activity's base context and its
     * WeChat prompt.
     */
    public static Context getActivityContext(SubOrderActivity activity) {
        return activity.context;
    }

    public static void openWeChatPrompt(SubOrderActivity activity) {
        activity.showWeChatPrompt();
    }

    /**
     * Both buttons end this activity. Cancel first opens the order list; confirm tries to launch
     * WeChat.
     */
    private void showWeChatPrompt() {
        HintDialog hintDialog = new HintDialog(context, "复制成功", "是否打开微信?", "打开","关闭提示");
        hintDialog.setCancelable(false);
        hintDialog.setCanceledOnTouchOutside(false);
        hintDialog.setCancelListener(new HintDialog.HintCancelListener() {
            @Override
            public void onCancel() {
                navigateTo(BookOrderActivity.class);
                finish();
            }
        });

        hintDialog.setConfirmListener(new HintDialog.HintConfirmListener() {
            @Override
            public void onClick() {
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity, which is the case the toast covers.
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");

                if (launchIntent != null) {
                    //跳转到微信
                    startActivity(launchIntent);
                } else {
                    CustomToastUtils.showShortToast("您未安装微信");
                }
                // Finishes whether or not WeChat could be opened.
                finish();
            }
        });
        hintDialog.show();
    }

    @Override
    public SubOrderContract.SubOrderPresenter createPresenter() {
        return new SubOrderPresenterImpl(context);
    }

    /**
     * Only "1" counts as success. With a chat number, success keeps the screen open behind the
     * code dialog; any other code, and success without a chat number, opens the order list and
     * finishes.
     */
    public void handlePayResult(String code) {
        if (TextUtils.equals(code, "1")) {//支付成功
            if (TextUtils.isEmpty(chatNum)) {
                navigateTo(BookOrderActivity.class);
                finish();
            } else {
                showCodeDialog(chatNum,picUrl);
            }
        }else {
            navigateTo(BookOrderActivity.class);
            finish();
        }
    }

    @Override
    public void showPayInfo(PayEntity data) {
        if (data != null) {
            if(totalAmount<=0){
                handlePayResult("1");
            }else {
                if(useBalance && balance>=totalAmount){
                    handlePayResult("1");
                }else {
                    switch (payType){
                        case "1":
                            payByAlipay(data.getAli_sign());
                            break;
                        case "2":
                            // App.selectedTab is set to "2" before handing off to WeChat.
                            App.selectedTab = "2";
                            payByWeChat(data.getApp_id(),data.getPartner(),data.getPrepayid(),data.getNoncestr(), data.getTimestamp(),data.getSign());
                            break;
                    }
                }
            }
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showOrderDetail(SubOrderEntity data) {
        if (data != null) {
            orderType = data.getOrder_type();
            // Order type "1" uses chat_num and pic_url; any other type uses the second pair.
            if(TextUtils.equals(orderType,"1")){
                chatNum = data.getChat_num();
                picUrl = data.getPic_url();
            }else {
                chatNum = data.getChat_num2();
                picUrl = data.getPic_url2();
            }
            balance = Double.valueOf(data.getBalance());
            totalAmount = Double.valueOf(data.getTotal_amount());
            // A total of 0 or less hides the payment section, which matches showPayInfo treating
            // such orders as already paid.
            ll_pay.setVisibility(totalAmount<=0?View.GONE:View.VISIBLE);
            mTvBalance.setText("学币余额："+data.getBalance());

            addressId = data.getAddress_id();
            // Without an address, the select-address prompt shows instead of the address block.
            if(TextUtils.isEmpty(addressId)){
                mLayLocation.setVisibility(View.GONE);
                mTvLocation.setVisibility(View.VISIBLE);
            }else {
                mLayLocation.setVisibility(View.VISIBLE);
                mTvLocation.setVisibility(View.GONE);

                mTvAddressName.setText(data.getName());
                mTvAddressPhone.setText(data.getPhone());
                mTvAddress.setText(data.getAddress());
            }

            goodsAdapter.setList(data.getGoods_list());

            mTvGoods_num.setText("商品金额（" + data.getNum() + "件）");
            mTvGoods_amount.setText("¥" + data.getGoods_amount());
            mTvFreight.setText("¥" + data.getFreight());
            mTvTotal_amount.setText("¥" + data.getTotal_amount());
            // The second total field gets the raw string with no currency sign.
            mTvTotal_amounts.setText(data.getTotal_amount());
        }
    }

    @Override
    public int getLayoutId() {
        // Also publishes this activity through the static instance field.
        instance = this;
        return R.layout.activity_tab1_book_sub_order;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK) {//选择收货地址
            mTvAddressName.setText(data.getStringExtra("name"));
            mTvAddressPhone.setText(data.getStringExtra("phone"));
            mTvAddress.setText(data.getStringExtra("address"));
            addressId = data.getStringExtra("id");

            mLayLocation.setVisibility(View.VISIBLE);
            mTvLocation.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayAddress:// 选择收货地址
                startActivityForResult(new Intent(context, AddressActivity.class).putExtra("isSelect", true), 1002);
                break;
            case R.id.mLayAli:// 支付宝
                // Method choice is locked while balance covers the total, and picking the method
                // already chosen is a no-op.
                if (!thirdPayEnabled) {
                    return;
                }
                if (payType.equals("1")) {
                    return;
                }
                payType = "1";
                mIvAli.setImageResource(R.mipmap.icon_pay_select);
                mIvWeChat.setImageResource(R.mipmap.icon_un_select);
                break;
            case R.id.mLayWeChat:// 微信
                if (!thirdPayEnabled) {
                    return;
                }
                if (payType.equals("2")) {
                    return;
                }
                payType = "2";
                mIvAli.setImageResource(R.mipmap.icon_un_select);
                mIvWeChat.setImageResource(R.mipmap.icon_pay_select);
                break;
            case R.id.mIvBalance:// 使用余额
                // A balance of 0 or less refuses the toggle; otherwise each tap flips useBalance
                // and redraws the icons.
                if(balance<=0){
                    CustomToastUtils.showShortToast("学币不足");
                    return;
                }
                useBalance = !useBalance;
                if(useBalance){
                    mIvBalance.setImageResource(R.mipmap.icon_open);
                    // With balance 100 and total 80, both methods are greyed and locked. With
                    // balance 50 and total 80, they stay usable and the icons show the current
                    // payType again.
                    if(balance >= totalAmount){
                        thirdPayEnabled = false;

                        mIvAli.setImageResource(R.mipmap.icon_gray_select);
                        mIvWeChat.setImageResource(R.mipmap.icon_gray_select);
                    }else {
                        thirdPayEnabled = true;

                        if(payType.equals("1")){
                            mIvAli.setImageResource(R.mipmap.icon_pay_select);
                            mIvWeChat.setImageResource(R.mipmap.icon_un_select);
                        }else {
                            mIvAli.setImageResource(R.mipmap.icon_un_select);
                            mIvWeChat.setImageResource(R.mipmap.icon_pay_select);
                        }
                    }
                }else {
                    // Turning balance off always unlocks the methods and restores the icons from
                    // payType.
                    mIvBalance.setImageResource(R.mipmap.icon_close);
                    thirdPayEnabled = true;

                    if(payType.equals("1")){
                        mIvAli.setImageResource(R.mipmap.icon_pay_select);
                        mIvWeChat.setImageResource(R.mipmap.icon_un_select);
                    }else {
                        mIvAli.setImageResource(R.mipmap.icon_un_select);
                        mIvWeChat.setImageResource(R.mipmap.icon_pay_select);
                    }
                }

                break;
            case R.id.mTvSubmit:// 提交订单
                if (TextUtils.isEmpty(addressId)) {
                    CustomToastUtils.showShortToast("请先选择收货地址");
                } else {
                    String remarks = mEtRemarks.getText().toString().trim();
                    // payType is sent even when the balance covers everything. The reply reaches
                    // showPayInfo.
                    presenter.createOrder(cartId, addressId, remarks, useBalance ?"1":"0",payType);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void initData() {
        // getStringExtra returns null if the extra is absent, and that null is passed on as the
        // cart id.
        cartId = getIntent().getStringExtra("cart_id");
        // The settlement reply reaches showOrderDetail.
        presenter.loadOrderSettle(cartId);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar
                .titleBar(mToolbar)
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
        mTvTitle.setText("确认订单");
    }

    @Override
    public void initWidgets() {
        // Created without an app id; payByWeChat registers one before each request.
        wxApi = WXAPIFactory.createWXAPI(context, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with a null list; showOrderDetail supplies the goods.
        goodsAdapter = new SubOrderGoodsAdapter(null);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public SubOrderContract.SubOrderView createView() {
        return this;
    }

    @Override
    public void showError(int i) {

    }
}
