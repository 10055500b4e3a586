/*
 * Makes the four login-related HTTP calls through the ApiClient service. Each method builds a
 * name/value list that mirrors its arguments and combines it with the endpoint through
 * ApiClient.resolveUrl to get the URL. It then passes the same values again to the service method.
 * The resulting observable goes to the inherited request together with the caller's observer, the
 * caller's transformer and a status text.
 */
package com.talvador.edu.main.user;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.NetworkRequest;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginModel<T> extends NetworkRequest {

    /**
     * The token is added to the query list and is also passed as a separate argument to
     * requestWithAccessToken.
     */
    public void loginByAuthToken(Context context, String access_token, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("AccessToken", access_token));
        request(context, ApiClient.getService().requestWithAccessToken(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_do_login, params), access_token), observerListener, transformer, true, true, "正在加载...");
    }

    public void sendSms(Context context, String phone, ObservableTransformer<T, T> transformer, BaseObserver listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("phone", phone));
        request(context, ApiClient.getService().requestByPhone(ApiClient.resolveUrl(ApiClient.Endpoint.send_sms, params), phone), listener, transformer, true, true, "正在发送...");
    }

    public void login(Context context, String phone, String code, String unionid, ObservableTransformer<T, T> transformer, BaseObserver listener) {
//          phone : 顾客的手机号
//
//          code : 手机收到的验证码
//
//          unionid : 微信的 unionid
//
//          nickname  : 昵称
//
//          portrait  : 头像
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("unionid", unionid));
        // Nickname and portrait are always sent as empty strings, both in the URL list and in the
        // service call below.
        params.add(new BasicNameValuePair("nickname", ""));
        params.add(new BasicNameValuePair("portrait", ""));
        //拼接请求地址+参数
        request(context, ApiClient.getService().loginByPhoneWithUnionid(ApiClient.resolveUrl(ApiClient.Endpoint.user_do_login, params), phone, code, unionid, "", ""), listener, transformer, true, true, "正在加载...");
    }

    /**
     * Sends only the WeChat unionid. LoginPresenter.wxLogin reads the response and treats code "0"
     * as a logged-in user.
     */
    public void wxLogin(Context context, String unionid, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("unionid", unionid));
        request(context, ApiClient.getService().requestByUnionid(ApiClient.resolveUrl(ApiClient.Endpoint.user_wx_login, params), unionid), observerListener, transformer, true, true, "正在加载...");
    }
}
