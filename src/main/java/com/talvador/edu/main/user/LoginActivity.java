/*
 * Runs the login screen. On start it asks the phone-number auth SDK for a one-key login token and
 * shows that SDK's own page, whose bottom bar offers WeChat login or a separate phone login
 * screen. A token goes to the presenter. WeChat authorization fetches a profile whose unionid goes
 * to presenter.wxLogin, and an account the server does not accept is sent to BindingActivity for a
 * result. Each path that ends in success either refreshes the running MainActivity or opens it,
 * then finishes this screen. The static instance field and the SDK helper are set during creation
 * and released in onDestroy.
 */
package com.talvador.edu.main.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own LoginContract view, since createView returns this, and as the click listener
 * for the layout's buttons.
 */
public class LoginActivity extends BaseActivity<LoginContract.LoginView, LoginContract.BaseLoginPresenter> implements LoginContract.LoginView, View.OnClickListener {


    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mIvAgree)
    public ImageView mIvAgree;
    @BindView(R.id.mTvSubmit)
    public TextView mTvSubmit;
    @BindView(R.id.mTvWxLogin)
    public TextView mTvWxLogin;

    /**
     * Consent flag toggled by the mIvAgree image; only the mTvWxLogin branch of onClick checks it.
     */
    private boolean agreed = false;

    /**
     * unionId, nickname and headUrl are filled from the WeChat profile and passed as extras to
     * BindingActivity when wxLogin does not return code "0".
     */
    private String account = "", unionId = "", nickname = "", headUrl = "";

    public static final String LOG_TAG = "登录页";
    /**
     * Created in initPhoneAuth; released and nulled in onDestroy.
     */
    private PhoneNumberAuthHelper authHelper;
    private boolean oneKeyEnabled = true;
    /**
     * Built in initData before initPhoneAuth, because the helper is created with it and reports
     * getLoginToken results through it.
     */
    private TokenResultListener tokenListener;
    /**
     * Static handle to the live screen, set in getLayoutId and cleared in onDestroy; it holds a
     * reference to the activity while set.
     */
    public static LoginActivity instance = null;

    /**
     * Acts only when the result carries data and its code is 1026, then takes the shared success
     * path; the user_id is only logged.
     */
    public androidx.activity.result.ActivityResultLauncher<Intent> loginResultLauncher =
            registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Log.e(LOG_TAG, "回调 = " + result.getData());
                    if (null != result.getData()) {
                        if (result.getResultCode() == 1026) {
                            String user_id = result.getData().getStringExtra("user_id");
                            Log.e(LOG_TAG, "回调 user_id= " + user_id);
                            goToMainAndFinish();
                        }
                    }
                }
            });

    /**
     * WeChat login takes two steps. doOauthVerify authorizes, then getPlatformInfo fetches the
     * profile, and its unionid goes to presenter.wxLogin. An error from the inner request shows
     * a toast; a cancel is dropped silently.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The profile request's fields are stored before wxLogin runs, so onWxLoginResult can
            // forward them to BindingActivity if needed.
            UMShareAPI.get(context).getPlatformInfo(LoginActivity.this, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                }
                @Override
                public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
                    Log.e("unionid", String.valueOf(map.get("unionid")));
                    unionId = map.get("unionid");
                    nickname = map.get("name");
                    headUrl = map.get("iconurl");
                    // Without a presenter the login cannot be sent, so the same toast as the inner
                    // onError is shown.
                    if (null != presenter) {
                        presenter.wxLogin(unionId);
                    } else {
                        CustomToastUtils.showShortToast("微信登录失败，请稍后再试");
                    }
                }
                @Override
                public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
                    CustomToastUtils.showShortToast("微信登录失败，请稍后再试");
                }
                @Override
                public void onCancel(SHARE_MEDIA platform, int i) {
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Any error from the authorization step shows this missing-app message, whatever its
            // cause.
            CustomToastUtils.showShortToast("您的手机没有安装该应用");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            CustomToastUtils.showShortToast("您取消了授权");
        }
    };


    @Override
    public LoginContract.LoginView createView() {
        return this;
    }

    @Override
    public LoginContract.BaseLoginPresenter createPresenter() {
        return new LoginPresenter(context);
    }

    @Override
    public void initWidgets() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        // instance is assigned here, so it is set whenever the base class asks for the layout.
        instance = this;
        return R.layout.activity_user_login_verify;
    }

    @Override
    public <T> ObservableTransformer<T, T> getTransformer() {
        // Observables composed with this transformer are disposed with the activity's lifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 is the request code used when starting BindingActivity in onWxLoginResult; any
        // result other than RESULT_OK leaves this screen open.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            String user_id = data.getStringExtra("user_id");
            goToMainAndFinish();
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any branch runs, including for ids not handled below.
        hideKeyboard();
        switch (v.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mTvProtocol:
                // Both links open MyWebViewActivity on pages built from ApiClient.siteUrl,
                // differing only in the id parameter.
                startActivity(new Intent(context, MyWebViewActivity.class).putExtra("url", ApiClient.siteUrl + "/m/index/get_category_data?id=42"));
                break;
            case R.id.mTvAgree:
                startActivity(new Intent(context, MyWebViewActivity.class).putExtra("url", ApiClient.siteUrl + "/m/index/get_category_data?id=41"));
                break;
            case R.id.mIvAgree:
                // Flips consent and swaps the checkbox icon to match the new state.
                agreed = !agreed;
                mIvAgree.setImageResource(agreed ? R.mipmap.icon_login_select : R.mipmap.icon_login_un_select);
                break;

            case R.id.mTvWxLogin:
                //微信登录
                if (!agreed) {
                    // WeChat login stays blocked until the consent image has been toggled on;
                    // onClick returns early after the toast.
                    CustomToastUtils.showShortToast("请先阅读隐私政策并且勾选");
                    return;
                }
                authorizePlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.mTvPhoneLogin:
                // Phone login needs no consent here; it opens PhoneLoginActivity and leaves this
                // screen open.
                openPhoneLoginPage();
                break;


        }
    }

    private void authorizePlatform(SHARE_MEDIA platform) {
        // Starts authorization with authListener, whose onComplete goes on to the profile request.
        UMShareAPI.get(context).doOauthVerify(LoginActivity.this, platform, authListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quits the SDK page and detaches its listeners and bottom layout before dropping the
        // helper, so its callbacks no longer reach this destroyed activity.
        if (null != authHelper) {
            authHelper.quitLoginPage();
            authHelper.setAuthListener(null);
            authHelper.setUIClickListener(null);
            authHelper.removeAuthRegisterXmlConfig();
            authHelper = null;
        }
        if (null != instance) {
            instance = null;
        }
    }

    @Override
    public void initData() {
        // Must exist before initPhoneAuth at the end of this method, since the helper is created
        // with this listener.
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                Log.d(LOG_TAG, "Token获取成功");
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    // Only code 600000 sends the token to loginByAuthToken; other codes and parse
                    // exceptions stop here with at most a log line.
                    if (TextUtils.equals(tokenRet.getCode(), "600000")) {
                        String token = tokenRet.getToken();
                        Log.d(LOG_TAG, "调用登录接口");
                        presenter.loginByAuthToken(token);
                    }
                } catch (Exception e) {
                    Log.e(LOG_TAG, "解析token结果异常: " + e.getMessage());
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                oneKeyEnabled = false;
                Log.e(LOG_TAG, "Token获取失败: " + ret);
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    if (null != tokenRet) {
                        String code = tokenRet.getCode();
                        Log.e(LOG_TAG, "错误码: " + code + ", 错误信息: " + tokenRet.getMsg());
                        // Codes 600001 through 600009 all fall back to the phone login screen and
                        // close this one; other codes show nothing here.
                        switch (code) {
                            case "600001":
                            case "600002":
                            case "600003":
                            case "600004":
                            case "600005":
                            case "600006":
                            case "600007":
                            case "600008":
                            case "600009":
                                CustomToastUtils.showShortToast("当前环境不支持一键登录 请使用手机号登录");
                                openPhoneLoginPage();
                                finish();
                                break;
                        }

                    }
                    // Code 700000 also closes the screen, matching the 700000 branch of the UI
                    // click listener; parsing exceptions are swallowed.
                    if(tokenRet.getCode().equals("700000")){
                        finish();
                    }
                } catch (Exception e) {

                }
            }
        };
        initPhoneAuth("YOUR_AUTH_SDK_SECRET");
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar becomes the status-bar-aware title bar, with dark status icons and a white
        // navigation bar.
        immersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        // The toolbar's back arrow closes the screen, like the mIvBack branch of onClick.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onSendCodeSuccess(NumEntity data) {

    }

    @Override
    public void onLoginSuccess(UserEntity data) {
        // A null user leaves the screen open without a message.
        if (null != data) {
            //保存登录信息
            App.saveLoginUser(data);
            goToMainAndFinish();
        }
    }


    @Override
    public void onTokenLoginSuccess(UserEntity data) {
        // Saves the user before completeLogin; null data leaves the screen open silently.
        if (null != data) {
            //保存登录信息
            App.saveLoginUser(data);
            completeLogin(data.getId(), "11111111");
        }
    }


    @Override
    public void onWxLoginResult(String code, UserEntity data) {
        // Only code "0" logs the user in, and TextUtils.equals makes a null code fail too. Any
        // other code sends the stored WeChat fields to BindingActivity, whose result comes back
        // through onActivityResult with request code 1002.
        if (TextUtils.equals(code, "0")) {
            if (null != data) {
                //保存登录信息
                App.saveLoginUser(data);
                completeLogin(data.getId(), "11111111");
            }
        } else {
            //跳转到绑定手机号界面
            CustomToastUtils.showShortToast("请先绑定手机号");
            startActivityForResult(new Intent(context, BindingActivity.class)
                    .putExtra("unionid", unionId)
                    .putExtra("head", headUrl)
                    .putExtra("nickname", nickname), 1002);
        }
    }

    private void completeLogin(String userId, String password) {
        CustomToastUtils.showShortToast("登录成功");
        // A running MainActivity is refreshed instead of starting a second copy; otherwise it is
        // opened before this screen finishes.
        if (null != MainActivity.instance) {
            MainActivity.instance.refreshHome();
        } else {
            navigateTo(MainActivity.class);
        }
        finish();
    }

    private void openPhoneLoginPage() {
        navigateTo(PhoneLoginActivity.class);
    }

    /**
     * Same ending as completeLogin, used by both activity-result paths and onLoginSuccess.
     */
    private void goToMainAndFinish() {
        CustomToastUtils.showShortToast("登录成功");
        if (null != MainActivity.instance) {
            MainActivity.instance.refreshHome();
        } else {
            navigateTo(MainActivity.class);
        }
        finish();
    }

    private void initPhoneAuth(String secret) {
        try {
            // getInstance takes tokenListener, so the getLoginToken call below reports to the
            // listener built in initData.
            authHelper = PhoneNumberAuthHelper.getInstance(LoginActivity.this, tokenListener);
            // A null helper or secret skips all setup, and no token is requested.
            if (null != authHelper && null != secret) {
                authHelper.setAuthSDKInfo(secret);
                Log.d(LOG_TAG, "PhoneNumberAuthHelper 初始化成功");
                // Builds the look of the SDK page; image and animation names such as
                // icon_back_black are resource names passed as strings.
                AuthUIConfig.Builder authUiConfigBuilder = new AuthUIConfig.Builder().setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#008000"))
                        .setLogBtnToastHidden(true)
                        .setSloganHidden(true)
                        .setLogoHidden(true)
                        .setNavHidden(false)
                        .setStatusBarColor(Color.WHITE)
                        .setLightColor(true)
                        .setWebViewStatusBarColor(Color.WHITE)
                        .setNavColor(Color.WHITE)
                        .setNavText("")
                        .setNavReturnImgPath("icon_back_black")
                        .setLogoHidden(false)
                        .setLogoImgPath("icon_login_verify_logo")
                        .setLogoWidth(201)
                        .setLogoHeight(185)
                        .setLogoOffsetY(60)
                        .setNumberColor(Color.parseColor("#000000"))
                        .setNumberSizeDp(24)
                        .setNumFieldOffsetY(265)
                        .setNumberLayoutGravity(Gravity.CENTER_HORIZONTAL)
                        .setLogBtnBackgroundPath("button_v2_login_bg")
                        .setLogBtnText("一键登录")
                        .setLogBtnTextColor(Color.parseColor("#F0484A"))
                        .setLogBtnHeight(50)
                        .setLogBtnOffsetY(340)
                        .setLogBtnLayoutGravity(Gravity.CENTER_HORIZONTAL)
                        .protocolNameUseUnderLine(false)
                        .setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#F0484A"))
                        .setPrivacyOffsetY(410)
                        .setUncheckedImgPath("icon_login_un_select")
                        .setCheckedImgPath("icon_login_select")
                        .setSwitchAccHidden(true)
                        .setAuthPageActIn("activity_slide_in_from_bottom", "activity_slide_out_to_bottom")
                        .setAuthPageActOut("activity_slide_in_from_bottom", "activity_slide_out_to_bottom");

                authHelper.setAuthUIConfig(authUiConfigBuilder.create());
                // Adds the bottom bar layout to the SDK page; its WeChat button calls
                // authorizePlatform directly, without the agreed check, and its phone button opens
                // PhoneLoginActivity.
                authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                        .setLayout(R.layout.include_login_bottom, new AbstractPnsViewDelegate() {
                            @Override
                            public void onViewCreated(View view) {
                                final TextView mTvWxLogin = view.findViewById(R.id.mTvWxLogin);
                                mTvWxLogin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        authorizePlatform(SHARE_MEDIA.WEIXIN);
                                    }
                                });
                                final TextView mTvPhoneLogin = view.findViewById(R.id.mTvPhoneLogin);
                                mTvPhoneLogin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openPhoneLoginPage();
                                    }
                                });
                            }
                        }).build());

                authHelper.setUIClickListener(new AuthUIControlClickListener() {
                    @Override
                    public void onClick(String code, Context context, String jsonObj) {
                        Log.e(LOG_TAG, "授权页控件点击事件: " + code + "  jsonString= " + jsonObj);
                        switch (code) {
                            // Reads isChecked from the event JSON; a missing key or bad JSON
                            // leaves it false, so the reminder toast appears.
                            case "700002":
                                boolean isChecked = false;
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonObj);
                                    if (!jsonObject.isNull("isChecked")) {
                                        isChecked = jsonObject.getBoolean("isChecked");
                                    }
                                } catch (JSONException e) {
                                }
                                if (!isChecked) {
                                    CustomToastUtils.showShortToast("请选阅读并且勾选协议");
                                }
                                break;
                            // Opens the tapped agreement link in MyWebViewActivity; if the url
                            // cannot be read, the web view still starts without a url from the
                            // JSON.
                            case "700004":
                                String url = "";
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonObj);
                                    if (!jsonObject.isNull("url")) {
                                        url = jsonObject.getString("url");
                                    }
                                } catch (JSONException e) {
                                }

                                Intent intent = new Intent(LoginActivity.this.context, MyWebViewActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                                break;
                            // Closes this screen, as code 700000 does in onTokenFailed.
                            case "700000":
                                finish();
                                break;
                        }
                    }
                });

                // Requests the token with a 5000 timeout argument; the outcome arrives at
                // onTokenSuccess or onTokenFailed.
                authHelper.getLoginToken(LoginActivity.this, 5000);
            } else {
                Log.e(LOG_TAG, "PhoneNumberAuthHelper 初始化失败");
                oneKeyEnabled = false;
            }

        } catch (Exception e) {
            // Any exception during setup is logged, and the one-key flow does not start.
            Log.e(LOG_TAG, "初始化 PhoneNumberAuthHelper 异常: " + e.getMessage());
            oneKeyEnabled = false;
        }
    }

    @Override
    public void showError(int status) {

    }
}
