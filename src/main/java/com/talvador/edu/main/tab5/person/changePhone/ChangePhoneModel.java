package com.talvador.edu.main.tab5.person.changePhone;

import android.content.Context;

import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.h0_2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.b0_2;
import org.apache.http.message.h_2;

import com.talvador.edu.api.ApiClient;

/**
 * Each request passes its parameters both to resolveUrl as a name/value list and directly to the
 * service method. Keep them matching.
 */
public class ChangePhoneModel<T> extends NetworkRequest {

    /**
     * 获取短信验证码
     */
    public void sendSms(Context context, String phone, h0_2<T, T> transformer, BaseObserver observerListener) {
        List<b0_2> list = new ArrayList<>();
        list.add(new h_2("phone", phone));

        // All three requests pass the same flags and the same "正在发送..." text.
        request(context,
                ApiClient.getService().sendSms(ApiClient.resolveUrl(ApiClient.Endpoint.send_sms, list), phone),
                observerListener, transformer, true, true, "正在发送...");
    }

    /**
     * 修改手机号
     */
    public void changePhone(Context context, String phone, String code, h0_2<T, T> transformer, BaseObserver observerListener) {
        List<b0_2> list = new ArrayList<>();
        list.add(new h_2("phone", phone));
        list.add(new h_2("code", code));
        list.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context,
                ApiClient.getService().changePhone(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_amend_phone, list), phone, code, AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true, true, "正在发送...");
    }

    /**
     * 验证短信验证码
     */
    public void verifyCode(Context context, String phone, String code, h0_2<T, T> transformer, BaseObserver observerListener) {
        // verifyCode and changePhone send the same phone, code and user id to different endpoints.
        // The activity verifies with the old number and changes with the new one.
        List<b0_2> list = new ArrayList<>();
        list.add(new h_2("phone", phone));
        list.add(new h_2("code", code));
        list.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context,
                ApiClient.getService().verifyCode(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_amend_phone_verify, list), phone, code, AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true, true, "正在发送...");
    }
}
