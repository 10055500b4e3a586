/*
 * Shows a grid of preset recharge amounts and a free amount field, lets the user choose Alipay or
 * WeChat Pay, and starts payment for the chosen amount. initWidgets creates the adapter and WeChat
 * API, and initView attaches listeners that use that adapter. initData asks the presenter for the
 * list, which comes back through showRechargeList. Submitting calls presenter.createOrder, and
 * showPayInfo then sends the returned data to aliPay or wxPay according to payType. The amount
 * field and the grid selection stay in step through the text watcher, and every exit path sets the
 * same result code.
 */
package com.talvador.edu.main.tab5.balance.recharge;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.App;
import com.talvador.edu.R;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.entity.PayEntity;
import com.talvador.edu.entity.RechargeEntity;
import com.talvador.edu.main.tab5.adapter.RechargeAdapter;
import com.talvador.edu.main.tab5.balance.recharge.RechargeContract.RechargePresenter;
import com.talvador.edu.main.tab5.balance.recharge.RechargeContract.RechargeView;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.ObservableTransformer;

import java.util.List;
import java.util.Map;

import com.talvador.edu.alipay.AuthResult;
import com.talvador.edu.alipay.PayResult;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * 用户充值学币
 */
public class RechargeActivity extends BaseActivity<RechargeView, RechargePresenter> implements RechargeView, View.OnClickListener {
    
    /**
     * Static handle to the live screen, published in getLayoutId and cleared in onDestroy, so it
     * is null before creation and after destruction.
     */
    public static RechargeActivity instance;
    
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mTvSubmit)
    public TextView mTvSubmit;
    @BindView(R.id.mIvAli)
    public ImageView mIvAli;
    @BindView(R.id.mIvWeChat)
    public ImageView mIvWeChat;
    @BindView(R.id.et_recharge)
    public EditText et_recharge;
    
    /**
     * Filled with the trimmed field text at submit time and reset to empty when the server returns
     * no presets.
     */
    private String money = "";
    
    /**
     * Created empty in initWidgets and filled by showRechargeList; the listeners added in initView
     * dereference it, so it must exist before they run.
     */
    private RechargeAdapter rechargeAdapter;
    
    // 支付类型 1支付宝，2微信支付
    private String payType = "1";
    
    /**
     * Built during construction with the no-argument Handler, so it delivers to the thread that
     * created the activity; the Alipay worker thread posts here so toasts and finish run off the
     * worker.
     */
    @SuppressLint ("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings ("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings ("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.parseResult();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        CustomToastUtils.showShortToast("支付成功");
                        // A successful payment closes the screen with the same result code used by
                        // both back paths.
                        finishWithResult();
    
                    } else {
                        CustomToastUtils.showShortToast("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings ("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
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
     * Message codes for handler; aliPay posts only SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    
    
    /**
     * Created in initWidgets without an app id; wxPay registers the app on every call before
     * sending a request.
     */
    private IWXAPI wxApi;
    
    /**
     * ************************************** 支付宝支付 ********************************************
     */
    /**
     * 支付宝支付
     */
    private void aliPay(final String aliSign) {
        // payV2 runs the Alipay SDK flow and returns only when it finishes, so it runs on a new
        // thread and its result map is posted back through handler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(aliSign, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                getHandler(RechargeActivity.this).sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    
    
    @Override
    public int getLayoutId() {
        // getLayoutId is the hook used to publish the static instance.
        instance = this;
        return R.layout.activity_tab5_recharge;
    }
    
    @Override
    public void initView() {
        // Recomputes the grid selection from the typed text: every item is cleared and only an
        // item whose money string equals the text exactly is selected, so "100" selects a "100"
        // preset but not "100.00". Empty text only resets the button label and leaves the
        // selection untouched.
        et_recharge.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    for (int i = 0; i < getAdapter(RechargeActivity.this).getData().size(); i++) {
                        getAdapter(RechargeActivity.this).getData().get(i).setSelect(false);
                        if (getAdapter(RechargeActivity.this).getData().get(i).getMoney().equals(editable.toString())) {
                            getAdapter(RechargeActivity.this).getData().get(i).setSelect(true);
                        }
                    }
                    mTvSubmit.setText("确认支付 " + editable.toString() + "元");
                    getAdapter(RechargeActivity.this).notifyDataSetChanged();
                } else {
                    mTvSubmit.setText("确认支付 0元");
                }
            }
            
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Tapping a preset copies its money into the field. setText fires the watcher above, which
        // does the selection; this handler then moves the cursor to the end. A tap is ignored when
        // ClickUtils.isFastClick returns true.
        rechargeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                
                List<RechargeEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.mLayout:
                        if (!ClickUtils.isFastClick()) {
                            et_recharge.setText(data.get(position).getMoney());
                            et_recharge.setSelection(et_recharge.getText().toString().length());
                            mTvSubmit.setText("确认支付 " + data.get(position).getMoney() + "元");
                            getAdapter(RechargeActivity.this).notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }
    
    @Override
    public void initWidgets() {
        
        wxApi = WXAPIFactory.createWXAPI(context, null);
        rechargeAdapter = new RechargeAdapter(null);
        // Three presets per row; nested scrolling is turned off so the grid does not scroll on its
        // own.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(rechargeAdapter);
        
        
    }
    
    @Override
    public void initData() {
        // Only starts the request; the result arrives asynchronously in showRechargeList.
        presenter.loadRechargeList();
    }
    
    /**
     * 沉浸式状态栏
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back arrow uses the same result code as the hardware back key and a
                // successful payment.
                setResult(1026);
                finish();
            }
        });
        
        mTvTitle.setText("充值学币");
    }
    
    @Override
    public RechargePresenter createPresenter() {
        return new RechargePresenterImpl(context);
    }
    
    @Override
    public RechargeView createView() {
        return this;
    }
    
    @Override
    public void showRechargeList(BaseListEntity data) {
        
        // The first preset is preselected and its amount copied into the field. setText fires the
        // watcher while the adapter still holds the previous list, so the explicit setSelect on
        // item 0 is what marks the new list before setList shows it.
        List<RechargeEntity> datalist = data.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            datalist.get(0).setSelect(true);
            et_recharge.setText(datalist.get(0).getMoney());
           
            mTvSubmit.setText("确认支付 " + datalist.get(0).getMoney() + "元");
            rechargeAdapter.setList(datalist);
        } else {
            // A null or empty list clears the grid and the stored amount and shows a zero label.
            rechargeAdapter.setList(null);
            money = "";
            mTvSubmit.setText("确认支付 0元");
        }
    }
    
    @Override
    public void showError(int type) {
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvSubmit: {
                // The only check is for empty text; the amount string is passed as the first
                // argument of createOrder, which the model sends as "id".
                money = et_recharge.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    CustomToastUtils.showShortToast("请先输入或者选择金额");
                    return;
                }
                presenter.createOrder(money, payType);
                break;
            }
            case R.id.mLayAli: {
                // Picking the method already selected returns at once; otherwise payType flips and
                // the two check icons swap.
                if (payType.equals("1")) {
                    return;
                } else {
                    payType = "1";
                    
                    mIvAli.setImageResource(R.mipmap.icon_pay_select);
                    mIvWeChat.setImageResource(R.mipmap.icon_un_select);
                }
                
                break;
            }
            case R.id.mLayWeChat: {
                if (payType.equals("2")) {
                    return;
                } else {
                    payType = "2";
                    mIvAli.setImageResource(R.mipmap.icon_un_select);
                    mIvWeChat.setImageResource(R.mipmap.icon_pay_select);
                }
                break;
            }
            default:
                break;
        }
    }
    
    /**
     * ************************************** 微信支付 ********************************************
     */
    /**
     * 微信支付
     */
    private void wxPay(String AppID, String Partner, String Prepay_id, String Nonce_str, String TimeStamp, String Sign) {
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = Partner;
        req.prepayId = Prepay_id;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = Nonce_str;
        req.timeStamp = TimeStamp;
        req.sign = Sign;
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        App.currentActivity = this;
        wxApi.sendReq(req);
    }
    
    @Override
    public void showPayInfo(PayEntity data) {
        if (data != null) {
            
            // Any payType other than "1" or "2" does nothing, and a null entity is ignored.
            switch (payType) {
                case "1":
                    aliPay(data.getAli_sign());
                    break;
                case "2":
                    App.selectedTab = "1";
                    wxPay(data.getApp_id(), data.getPartner(), data.getPrepayid(), data.getNoncestr(), data.getTimestamp(), data.getSign());
                    break;
            }
        }
    }
    
    /**
     * Static accessors the anonymous watcher and payment runnable use to reach this instance.
     */
    public static RechargeAdapter getAdapter(RechargeActivity activity) {
        return activity.rechargeAdapter;
    }
    
    public static Handler getHandler(RechargeActivity activity) {
        return activity.handler;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back is consumed here with the same result code as the toolbar back arrow;
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1026);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    public void finishWithResult() {
        setResult(1026);
        finish();
    }
    
    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Gives the presenter a transformer from bindToLifecycle so its requests are tied to this
        // activity's lifecycle.
        return bindToLifecycle();
    }
}
