/*
 * Builds and sends the order requests for this screen. Each method puts the call's arguments plus
 * the stored app user id into a name-value list, lets ApiClient.resolveUrl build a URL from the
 * endpoint and that list, and passes the same values again to the matching service method. The
 * resulting string observable goes to the inherited request helper together with the caller's
 * observer and lifecycle transformer, so responses reach the presenter's observer as raw strings.
 */
package com.talvador.edu.main.tab5.bookOrder;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * T is only the element type of the transformer passed through to request; the presenter creates
 * this model without a type argument.
 */
public class BookOrderModel<T> extends NetworkRequest {

    /**
     * 订单列表
     */
    public void getOrderList(Context context, String status, String page_no,
                             ObservableTransformer<T, T> transformer, BaseObserver listener) {
        List<NameValuePair> body = new ArrayList<>();
        body.add(new BasicNameValuePair("status", status));
        body.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at 20 both here and in the service call below, so the two must
        // change together.
        body.add(new BasicNameValuePair("page_size", "20"));
        // The user id is read from AppPreferences on every call, once for the URL list and once
        // for the service arguments.
        body.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.order_get_order_list, body);
        // The same status, page and size values go both into the resolved URL and as separate
        // arguments to the service method.
        Observable<String> observable = ApiClient.getService().listByStatus(url, status, page_no, "20", AppPreferences.requireInstance().getAppUserId());
        request(context, observable, listener, transformer, false, false, "");
    }


    /**
     * 订单支付
     */
    public void payOrder(Context context, String id, String is_use_money, String pay_type,
                         ObservableTransformer<T, T> transformer, BaseObserver listener) {
        List<NameValuePair> body = new ArrayList<>();
        body.add(new BasicNameValuePair("id", id));
        body.add(new BasicNameValuePair("is_use_money", is_use_money));
        body.add(new BasicNameValuePair("pay_type", pay_type));
        body.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.order_order_pay, body);
        Observable<String> observable = ApiClient.getService().payOrder2(url, id, is_use_money, pay_type, AppPreferences.requireInstance().getAppUserId());
        // payOrder is the only request here that passes true as the first of request's two flags;
        // all the others pass false, false.
        request(context, observable, listener, transformer, true, false, "");
    }


    /**
     * 确认收货
     */
    public void confirmOrder(Context context, String id, ObservableTransformer<T, T> transformer,
                             BaseObserver listener) {
        List<NameValuePair> body = new ArrayList<>();
        body.add(new BasicNameValuePair("id", id));
        body.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.order_confirm_order, body);
        // Confirm, delete and cancel all use requestById with the same two arguments; only the
        // endpoint given to resolveUrl tells them apart.
        Observable<String> observable = ApiClient.getService().requestById(url, id, AppPreferences.requireInstance().getAppUserId());
        request(context, observable, listener, transformer, false, false, "");
    }

    /**
     * 删除订单
     */
    public void deleteOrder(Context context, String id, ObservableTransformer<T, T> transformer,
                            BaseObserver listener) {
        List<NameValuePair> body = new ArrayList<>();
        body.add(new BasicNameValuePair("id", id));
        body.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.order_delete_order, body);
        Observable<String> observable = ApiClient.getService().requestById(url, id, AppPreferences.requireInstance().getAppUserId());
        request(context, observable, listener, transformer, false, false, "");
    }

    /**
     * 取消订单
     */
    public void cancelOrder(Context context, String id, ObservableTransformer<T, T> transformer,
                            BaseObserver listener) {
        List<NameValuePair> body = new ArrayList<>();
        body.add(new BasicNameValuePair("id", id));
        body.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.order_cancel_order, body);
        Observable<String> observable = ApiClient.getService().requestById(url, id, AppPreferences.requireInstance().getAppUserId());
        request(context, observable, listener, transformer, false, false, "");
    }
}
