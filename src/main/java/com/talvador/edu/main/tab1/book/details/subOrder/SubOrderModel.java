/*
 * Sends the two order requests through NetworkRequest.request: the settlement for a cart and the
 * creation of an order. Each method puts its fields and the stored app user id into a name/value
 * list for ApiClient.resolveUrl, whose result is the first argument of the service call. The same
 * values also go to the service call as separate arguments, and the listener gets the response.
 */
package com.talvador.edu.main.tab1.book.details.subOrder;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * T only types the lifecycle transformer passed through to request.
 */
public class SubOrderModel<T> extends NetworkRequest {
    public void requestCreateOrder(Context context, String cart_id, String address_id, String remark, String is_use_money,
                                      String pay_type, ObservableTransformer<T, T> bindLifecycle,
                                      BaseObserver listener) {
        List<NameValuePair> apiParams = new ArrayList<>();
        apiParams.add(new BasicNameValuePair("cart_id", cart_id));
        apiParams.add(new BasicNameValuePair("address_id", address_id));
        apiParams.add(new BasicNameValuePair("remark", remark));
        apiParams.add(new BasicNameValuePair("is_use_money", is_use_money));
        apiParams.add(new BasicNameValuePair("pay_type", pay_type));
        // The user id is read from AppPreferences.requireInstance() on each call, here and again
        // for the service argument.
        apiParams.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Only this call passes true as the first flag after the lifecycle transformer; the
        // settlement request passes false.
        request(context, ApiClient.getService().submitCartOrder(ApiClient.resolveUrl(ApiClient.Endpoint.order_get_order_create, apiParams),
                cart_id, address_id,remark,is_use_money,pay_type,
                AppPreferences.requireInstance().getAppUserId()), listener, bindLifecycle, true, false, "");
    }

    public void requestOrderSettle(Context context, String cart_id, ObservableTransformer<T, T> bindLifecycle, BaseObserver listener) {
        List<NameValuePair> apiParams = new ArrayList<>();
        apiParams.add(new BasicNameValuePair("cart_id",cart_id));
        apiParams.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Same pattern as order creation, with only cart_id and app_user_id.
        request(context, ApiClient.getService().requestByCart(ApiClient.resolveUrl(ApiClient.Endpoint.order_get_order_settle, apiParams),
                cart_id, AppPreferences.requireInstance().getAppUserId()), listener, bindLifecycle, false, false, "");
    }
}
