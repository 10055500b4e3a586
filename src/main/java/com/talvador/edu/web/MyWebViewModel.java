/*
 * Builds and starts the network requests behind the web screen. Each method collects query
 * parameters, turns them into a URL with ApiClient.resolveUrl, picks a service call, and hands the
 * resulting observable to the inherited subscribe together with the caller's transformer and
 * listener. The model keeps no state of its own; the user id is read again from AppPreferences on
 * every call. Only the VIP list request passes false as the first subscribe flag, while the other
 * three pass true.
 */
package com.talvador.edu.web;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseModel;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Each call sends app_user_id from AppPreferences twice: once in the URL built by ApiClient.resolveUrl
 * and once as a service argument.
 */
public class MyWebViewModel<T> extends BaseModel {
    /**
     * Sends just the user id through requestForUser; the reply goes unparsed to the listener,
     * which does the decoding.
     */
    public void recharge_get_vip_list_v2(Context context, ObservableTransformer<T, T> observableTransformer,
                                         ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.recharge_get_vip_list_v2, params);
        subscribe(context, ApiClient.getService().requestForUser(url,
                        AppPreferences.requireInstance().getAppUserId()), observerResponseListener,
                observableTransformer, false, false, "");
    }

    /**
     * id, pay_type and is_use_money go into the URL and, in the same order, into payOrder, so both
     * lists must change together.
     */
    public void recharge_recharge_vip(Context context, String id,String pay_type,String is_use_money,
                                      ObservableTransformer<T, T> observableTransformer,
                                      ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("pay_type", pay_type));
        params.add(new BasicNameValuePair("is_use_money", is_use_money));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.recharge_recharge_vip, params);
        subscribe(context, ApiClient.getService().payOrder(url,
                id,pay_type,is_use_money,
                AppPreferences.requireInstance().getAppUserId()), observerResponseListener,
                observableTransformer, true, false, "");
    }

    /**
     * Parameters run id, is_use_money, pay_type here, the reverse of recharge_recharge_vip.
     * payOrder2 receives them in that order, so swapping the two strings at a call site sends the
     * wrong values without any error.
     */
    public void order_order_pay(Context context, String id, String is_use_money,String pay_type,
                                      ObservableTransformer<T, T> observableTransformer,
                                      ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("is_use_money", is_use_money));
        params.add(new BasicNameValuePair("pay_type", pay_type));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.order_order_pay, params);
        // Uses payOrder2 instead of payOrder, with the same URL-plus-arguments pattern as the
        // recharge call.
        subscribe(context, ApiClient.getService().payOrder2(url,
                id,is_use_money,pay_type,
                AppPreferences.requireInstance().getAppUserId()), observerResponseListener,
                observableTransformer, true, false, "");
    }
    /**
     * Same shape as the VIP list request, reusing requestForUser against a different endpoint, but
     * passing true as the first subscribe flag.
     */
    public void user_message_all_open(Context context, ObservableTransformer<T, T> observableTransformer,
                                       ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.user_message_all_open, params);
        subscribe(context, ApiClient.getService().requestForUser(url,
                        AppPreferences.requireInstance().getAppUserId()), observerResponseListener,
                observableTransformer, true, false, "");
    }
}
