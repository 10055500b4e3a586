/*
 * Forwards login requests from the view to LoginModel and turns the raw string responses into view
 * callbacks. Each request uses the view's transformer and a BaseObserver whose onNext treats
 * response code "0" as success. On success it parses the data part with Gson into a NumEntity or
 * UserEntity. Failures appear as toasts, except for WeChat login, where every outcome goes back to
 * the view so it can choose the binding flow.
 */
package com.talvador.edu.main.user;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.UserEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class LoginPresenter extends LoginContract.BaseLoginPresenter {

    private LoginModel model;
    private Context context;
    /**
     * The context is passed to every model call. The view is read from the inherited field when a
     * request starts, so it must be attached before sendSms or login runs.
     */
    public LoginPresenter(Context context){
        model = new LoginModel();
        this.context = context;
    }

    @Override
    public void sendSms(String phone) {
        model.sendSms(context, phone, view.getTransformer(), new BaseObserver<String>(){
            @Override
            public void onNext(String o){
                // Any other case, including a detached view, shows the server's message as a toast
                // instead.
                if (view != null && TextUtils.equals(getCode(o), "0")){
                    Gson gson = new Gson();
                    String data = getData(o);
                    NumEntity entity = gson.fromJson(data, NumEntity.class);
                    view.onSendCodeSuccess(entity);
                }else {
                    CustomToastUtils.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable e){
                CustomToastUtils.showShortToast("验证码发送失败，请稍后重试");
            }
        });
    }

    @Override
    public void login(String phone, String code,String unionid) {
        model.login(context, phone, code, unionid, view.getTransformer(), new BaseObserver<String>(){
            @Override
            public void onNext(String o){
                if (view != null && TextUtils.equals(getCode(o), "0")){
                    Gson gson = new Gson();
                    String data = getData(o);
                    UserEntity entity = gson.fromJson(data, UserEntity.class);
                    view.onLoginSuccess(entity);
                }else {
                    CustomToastUtils.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable e){
                CustomToastUtils.showShortToast("登录失败，请稍后重试");
            }
        });
    }

    @Override
    public void loginByAuthToken(String access_token) {
        // Returns early when no view is attached, because the transformer is taken from the view.
        if (view == null) return;
        model.loginByAuthToken(context, access_token, view.getTransformer(), new BaseObserver<String>() {
            @Override
            public void onNext(String o) {
                if (view != null && TextUtils.equals(getCode(o), "0")){
                    UserEntity entity = new Gson().fromJson(getData(o), UserEntity.class);
                    view.onTokenLoginSuccess(entity);
                }else {
                    CustomToastUtils.showShortToast(getMessage(o));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast("登录失败，请稍后重试");
            }
        });
    }

    @Override
    public void wxLogin(String unionid) {
        if (view == null) return;
        model.wxLogin(context, unionid, view.getTransformer(), new BaseObserver<String>(){
            @Override
            public void onNext(String o) {
                // the view may already be detached when the response arrives
                if (view != null) {
                    // Code "0" sends the parsed user; any other code is forwarded with a null
                    // user.
                    if (TextUtils.equals(getCode(o), "0")) {
                        UserEntity entity = new Gson().fromJson(getData(o), UserEntity.class);
                        view.onWxLoginResult(getCode(o),entity);
                    }else {
                        view.onWxLoginResult(getCode(o),null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // Network failures are reported as code "1" with no user, which
                    // PhoneLoginActivity handles like any code other than "0".
                    view.onWxLoginResult("1",null);
                }
            }
        });
    }
}
