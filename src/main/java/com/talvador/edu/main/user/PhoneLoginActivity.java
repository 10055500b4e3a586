/*
 * Runs the phone-and-SMS-code login screen, which also offers WeChat login through UMShareAPI.
 * Clicks pass a privacy-agreement check and input checks before they call the presenter, and
 * results come back through the LoginView callbacks. WeChat login runs doOauthVerify and then
 * getPlatformInfo, stores unionid, nickname and head, and calls presenter.wxLogin. Code "0" saves
 * the user; any other result opens BindingActivity with request code 1002, and a RESULT_OK from it
 * ends the flow. The unionid field is shared by both paths: it stays empty until a WeChat profile
 * arrives and is sent with every phone login.
 */
package com.talvador.edu.main.user;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.talvador.edu.App;
import com.talvador.edu.MainActivity;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseActivity;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.UserEntity;
import com.talvador.edu.main.user.binding.BindingActivity;
import com.talvador.edu.utils.CustomToastUtils;
import com.talvador.edu.web.MyWebViewActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.ObservableTransformer;

import java.util.Map;

public class PhoneLoginActivity extends BaseActivity<LoginContract.LoginView, LoginContract.BaseLoginPresenter> implements LoginContract.LoginView, View.OnClickListener {

    public static final String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mEtPhone)
    public EditText mEtPhone;
    @BindView(R.id.mEtCode)
    public EditText mEtCode;
    @BindView(R.id.mTvSendCode)
    public TextView mTvSendCode;
    @BindView(R.id.mIvAgree)
    public ImageView mIvAgree;
    @BindView(R.id.mTvSubmit)
    public TextView mTvSubmit;
    @BindView(R.id.mTvWxLogin)
    public TextView mTvWxLogin;
    /**
     * Changed only by the mIvAgree click. While it is false, sending a code, submitting and WeChat
     * login all stop with a toast.
     */
    private boolean agreed = false;
    private String phone = "";
    /**
     * Filled from the WeChat profile and passed both to phone login and to BindingActivity;
     * nickname and head go only to BindingActivity.
     */
    private String unionid = "";
    private String nickname = "";
    private String head = "";
    /**
     * Holds the latest resend countdown so that onDestroy can cancel it.
     */
    private CountDownTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login_phone;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The keyboard listener hides the WeChat button while the soft keyboard is shown and shows
        // it again when the keyboard closes.
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true).setOnKeyboardListener((visible, height) -> setWxLoginVisible(visible, height))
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
        mTvTitle.setText("登录");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initWidgets() {

    }

    @Override
    public LoginContract.BaseLoginPresenter createPresenter() {
        return new LoginPresenter(context);
    }

    @Override
    public LoginContract.LoginView createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Returns the lifecycle-bound transformer from bindToLifecycle, which the presenter
        // applies to each request.
        return bindToLifecycle();
    }

    @Override
    public void onSendCodeSuccess(NumEntity data) {
        // The code returned by the server is written straight into the code field, so the user can
        // submit without typing it.
        mEtCode.setText(data.getCode());
        CustomToastUtils.showShortToast("已发送验证码");
        mTvSendCode.setTextColor(ContextCompat.getColor(context, R.color.c_AAA));
        // Counts down 60 seconds in 1-second ticks. With 42300 ms left, the label reads "42 s"
        // because of integer division. The button stays unclickable until onFinish restores it,
        // turns it red and sets the resend text.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSendCode.setText(millisUntilFinished / 1000 + " s");
                mTvSendCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                mTvSendCode.setText("再次发送");
                mTvSendCode.setClickable(true);
                mTvSendCode.setTextColor(ContextCompat.getColor(PhoneLoginActivity.this.context, R.color.red));
            }
        };
        timer.start();
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so that no tick or finish callback touches the views of
        // a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onLoginSuccess(UserEntity data) {
        // A null user is ignored and the screen stays open.
        if (data != null) {
            App.saveLoginUser(data);
            finishLoginFlow();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the BindingActivity request started in onWxLoginResult uses 1002. A cancelled or
        // failed binding leaves this screen open.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            String user_id = data.getStringExtra("user_id");
            finishLoginFlow();
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any click is handled.
        hideKeyboard();
        switch (v.getId()) {
            // Both document links open in MyWebViewActivity and need no agreement.
            case R.id.mTvAgree:
                startActivity(new Intent(context, MyWebViewActivity.class).putExtra("url", ApiClient.siteUrl + "/m/index/get_category_data?id=41"));
                break;
            case R.id.mTvProtocol:
                startActivity(new Intent(context, MyWebViewActivity.class).putExtra("url", ApiClient.siteUrl + "/m/index/get_category_data?id=42"));
                break;
            case R.id.mIvAgree:
                agreed = !agreed;
                mIvAgree.setImageResource(agreed ? R.mipmap.icon_login_select : R.mipmap.icon_login_un_select);
                break;
            case R.id.mTvSendCode:
                // Checks run in order: first the agreement, then a non-empty trimmed phone number.
                // The phone is stored in the field before the request.
                if (!agreed) {
                    CustomToastUtils.showShortToast("请先阅读隐私政策并且勾选");
                    return;
                }
                phone = mEtPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    presenter.sendSms(phone);
                } else {
                    CustomToastUtils.showShortToast("请输入手机号");
                }
                break;
            case R.id.mTvSubmit:
                if (!agreed) {
                    CustomToastUtils.showShortToast("请先阅读隐私政策并且勾选");
                    return;
                }
                // Submit needs the agreement, a phone number and a code, in that order. The
                // unionid is empty unless a WeChat profile was received earlier.
                phone = mEtPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    String code = mEtCode.getText().toString().trim();
                    if (!TextUtils.isEmpty(code)) {
                        presenter.login(phone, code, unionid);
                    } else {
                        CustomToastUtils.showShortToast("请输入验证码");
                    }
                } else {
                    CustomToastUtils.showShortToast("请输入手机号");
                }
                break;
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mTvWxLogin:
                if (!agreed) {
                    CustomToastUtils.showShortToast("请先阅读隐私政策并且勾选");
                    return;
                }
                startWeixinAuth(SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    /**
     * Handles the WeChat authorization step. On success it asks for the user's platform profile
     * instead of using the returned map.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            UMShareAPI.get(getShareContext(PhoneLoginActivity.this)).getPlatformInfo(PhoneLoginActivity.this, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int a, Map<String, String> map) {
                    // Reads unionid, name and iconurl from the profile map; a missing key gives
                    // null for that field.
                    Log.e("unionid", String.valueOf(map.get("unionid")));
                    unionid = map.get("unionid");
                    nickname = map.get("name");
                    head = map.get("iconurl");
                    if (presenter != null)
                        presenter.wxLogin(unionid);
                    else CustomToastUtils.showShortToast("微信登录失败，请稍后再试");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    CustomToastUtils.showShortToast("微信登录失败，请稍后再试");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            CustomToastUtils.showShortToast("您的手机没有安装该应用");
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            CustomToastUtils.showShortToast("您取消了授权");
        }
    };

    @Override
    public void onTokenLoginSuccess(UserEntity data) {
    }

    @Override
    public void onWxLoginResult(String errCode, UserEntity data) {
        // Code "0" with a user saves it and finishes the flow; "0" with a null user does nothing.
        // Any other code, including the "1" the presenter sends on network errors, asks the user
        // to bind a phone and opens BindingActivity with the stored WeChat data. Its result
        // arrives in onActivityResult.
        if (TextUtils.equals(errCode,"0")){
            if (data != null) {
                App.saveLoginUser(data);
                finishLoginFlow();
            }
        }else {
            CustomToastUtils.showShortToast("请先绑定手机号");
            startActivityForResult(new Intent(context, BindingActivity.class).putExtra("unionid", unionid)
                    .putExtra("head", head)
                    .putExtra("nickname", nickname), 1002);
        }
    }

    @Override
    public void showError(int type) {

    }

    //******************************************   微信登录  **********************************************//
    private void startWeixinAuth(SHARE_MEDIA platform) {
        // Starts the authorization; the results arrive in authListener.
        UMShareAPI.get(context).doOauthVerify(PhoneLoginActivity.this, platform, authListener);
    }

    /**
     * These static accessors let code that holds an instance reach its context and WeChat fields.
     * Each setter returns the value it stored.
     */
    public static Context getShareContext(PhoneLoginActivity phoneLoginActivity) {
        return phoneLoginActivity.context;
    }

    public static Context getTimerContext(PhoneLoginActivity phoneLoginActivity) {
        return phoneLoginActivity.context;
    }

    private void setWxLoginVisible(boolean visible, int keyboardHeight) {
        if (visible) {
            mTvWxLogin.setVisibility(View.GONE);
        } else {
            mTvWxLogin.setVisibility(View.VISIBLE);
        }
    }

    public static String getUnionid(PhoneLoginActivity phoneLoginActivity) {
        return phoneLoginActivity.unionid;
    }

    public static String setUnionid(PhoneLoginActivity phoneLoginActivity, String unionid) {
        phoneLoginActivity.unionid = unionid;
        return unionid;
    }

    public static String setNickname(PhoneLoginActivity phoneLoginActivity, String nickname) {
        phoneLoginActivity.nickname = nickname;
        return nickname;
    }

    public static String setHead(PhoneLoginActivity phoneLoginActivity, String head) {
        phoneLoginActivity.head = head;
        return head;
    }

    /**
     * Finishes LoginActivity if it is alive, then refreshes the existing MainActivity or opens a
     * new one, and finally closes this screen. In both cases the user lands on the main screen.
     */
    private void finishLoginFlow() {
        CustomToastUtils.showShortToast("登录成功");
        if (LoginActivity.instance != null) {
            LoginActivity.instance.finish();
        }
        if (MainActivity.instance != null) {
            MainActivity.instance.refreshHome();
        } else {
            navigateTo(MainActivity.class);
        }
        finish();
    }
}
