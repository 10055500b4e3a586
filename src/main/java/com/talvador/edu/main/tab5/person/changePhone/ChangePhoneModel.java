/*
 * Builds the three phone-change requests: send a code, verify a code and change the phone. Each
 * packs its values into a list used only to resolve the endpoint URL, and passes the same values
 * to an ApiClient service method. It then hands that call to the inherited request helper with the
 * caller's observer and transformer. All three pass true, true and the same progress text.
 * Verifying and changing use the same service method with the same arguments and differ only in
 * endpoint.
 */
package com.talvador.edu.main.tab5.person.changePhone;

import android.content.Context;

import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.talvador.edu.api.ApiClient;

public class ChangePhoneModel<T> extends NetworkRequest {

    /**
     * 获取短信验证码
     */
    public void sendSms(Context context, String phone, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> list = new ArrayList<>();
        // Only the phone is sent, with no user id, so the same call serves both the old number and
        // the new one.
        list.add(new BasicNameValuePair("phone", phone));

        request(context,
                ApiClient.getService().requestByPhone(ApiClient.resolveUrl(ApiClient.Endpoint.send_sms, list), phone),
                observerListener, transformer, true, true, "正在发送...");
    }

    /**
     * 修改手机号
     */
    public void changePhone(Context context, String phone, String code, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("phone", phone));
        list.add(new BasicNameValuePair("code", code));
        // Sends the same three values as verifyCode; only the endpoint differs.
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context,
                ApiClient.getService().submitPhoneCode(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_amend_phone, list), phone, code, AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true, true, "正在发送...");
    }

    /**
     * 验证短信验证码
     */
    public void verifyCode(Context context, String phone, String code, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("phone", phone));
        list.add(new BasicNameValuePair("code", code));
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // Same submitPhoneCode call as changePhone; the endpoint alone decides whether the server
        // verifies the code or performs the change.
        request(context,
                ApiClient.getService().submitPhoneCode(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_amend_phone_verify, list), phone, code, AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true, true, "正在发送...");
    }
}
