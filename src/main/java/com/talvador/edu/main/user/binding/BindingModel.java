/*
 * Builds the two network calls of the binding flow and hands each one to the inherited request
 * method, together with the caller's observer and transformer. Each method collects its parameters
 * as name-value pairs, which ApiClient.resolveUrl uses to form the endpoint URL. The same values
 * are also passed as separate arguments to the service method.
 */
package com.talvador.edu.main.user.binding;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.base.BaseObserver;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * T is the item type the transformer works on. BindingPresenterImpl uses this class without a type
 * argument.
 */
public class BindingModel<T> extends NetworkRequest {

    /**
     * 发送短信
     */
    public void requestSendSms(Context mContext, String phone, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("phone", phone));
        // Passes two true flags and a status text to request, and NetworkRequest decides how they
        // are handled.
        request(mContext, ApiClient.getService().requestByPhone(
                ApiClient.resolveUrl(ApiClient.Endpoint.send_sms, nameValuePairs),
                phone), observerListener, transformer, true, true, "正在发送...");
    }

    /**
     * 用户绑定手机号登录
     */
    public void requestBind(Context mContext, String phone, String code, String unionid,
                            String nickname, String portrait, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        // All five values are added in this order exactly as received from the activity, including
        // a unionid, nickname or portrait that was missing from the intent.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("phone", phone));
        nameValuePairs.add(new BasicNameValuePair("code", code));
        nameValuePairs.add(new BasicNameValuePair("unionid", unionid));
        nameValuePairs.add(new BasicNameValuePair("nickname", nickname));
        nameValuePairs.add(new BasicNameValuePair("portrait", portrait));
        request(mContext, ApiClient.getService().loginByPhoneWithUnionid(
                ApiClient.resolveUrl(ApiClient.Endpoint.user_do_login, nameValuePairs),
                phone, code, unionid, nickname, portrait), observerListener, transformer, true, true, "正在加载...");
    }
}
