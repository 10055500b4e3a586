/*
 * Builds the three book details network requests: V1 details, V2 details and adding an item to the
 * cart. Each method collects its parameters as name-value pairs, including the stored app user id,
 * and resolves the endpoint URL with that list. It passes the same values again as separate
 * arguments to the service call. It then gives the call to the inherited request helper with the
 * caller's observer and transformer. Only the cart request passes true as the first boolean flag
 * to request.
 */
package com.talvador.edu.main.tab1.book.details;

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

public class BookDetailsModel<T> extends NetworkRequest {
    public void loadGoodsDetails(Context context, String goods_id, ObservableTransformer<T, T> transformer, BaseObserver observer) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("id", goods_id));
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The goods id and user id go both into the list used to resolve the URL and as separate
        // arguments to requestById. A parameter added to one place needs adding to the other.
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_goods_data, list), goods_id, AppPreferences.requireInstance().getAppUserId()), observer, transformer, false, false, "");
    }

    public void loadGoodsDetailsV2(Context context, String goods_id, ObservableTransformer<T, T> transformer, BaseObserver observer) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("id", goods_id));
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Identical to loadGoodsDetails except for the v2 endpoint.
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_goods_data_v2, list), goods_id, AppPreferences.requireInstance().getAppUserId()), observer, transformer, false, false, "");
    }

    public void addCartItem(Context context, String goods_id, String num, String is_buy, String type, ObservableTransformer<T, T> transformer, BaseObserver observer) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("goods_id", goods_id));
        list.add(new BasicNameValuePair("num", num));
        list.add(new BasicNameValuePair("is_buy", is_buy));
        list.add(new BasicNameValuePair("type", type));
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Same pattern with four cart parameters plus the user id. This is the only call here that
        // sets the first request flag to true.
        request(context, ApiClient.getService().addGoods(ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_cart_create, list), goods_id, num, is_buy, type, AppPreferences.requireInstance().getAppUserId()), observer, transformer, true, false, "");
    }
}
