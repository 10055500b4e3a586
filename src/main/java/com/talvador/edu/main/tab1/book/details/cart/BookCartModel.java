/*
 * Builds and sends the three cart requests: paging the cart list, adding goods and deleting an
 * entry. Each method collects its values as name-value pairs and turns them into a key URL with
 * ApiClient.resolveUrl. It then hands the matching service call to the inherited subscribe,
 * together with the caller's lifecycle transformer and response listener. The signed-in user's id
 * is read from AppPreferences on every call, so preferences must be set up first.
 */
package com.talvador.edu.main.tab1.book.details.cart;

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
 * Each cart request lists its values twice: once as key pairs for resolveUrl and again as service
 * arguments. Keep both in step.
 */
public class BookCartModel<T> extends BaseModel {

    public void goods_get_cart_list(Context context, String pageNo, ObservableTransformer<T, T> composer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>(); // 创建参数
        params.add(new BasicNameValuePair("page_no", pageNo));
        // Page size is fixed at 20 here and must match the literal passed to listPage below.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId())); // 用户Id
        String keyUrl = ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_cart_list, params);
        // The user id is read from preferences a second time for the service argument.
        subscribe(context, ApiClient.getService().listPage(keyUrl, pageNo, "20", AppPreferences.requireInstance().getAppUserId()), listener, composer, false, false, "");
    }

    /**
     * All values, including num and isBuy, travel as strings exactly as the caller gives them.
     */
    public void goods_get_cart_create(Context context, String goodsId, String num, String isBuy, String type, ObservableTransformer<T, T> composer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>(); // 创建参数
        params.add(new BasicNameValuePair("goods_id", goodsId));
        params.add(new BasicNameValuePair("num", num));
        params.add(new BasicNameValuePair("is_buy", isBuy));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId())); // 用户Id
        String keyUrl = ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_cart_create, params);
        subscribe(context, ApiClient.getService().addGoods(keyUrl, goodsId, num, isBuy, type, AppPreferences.requireInstance().getAppUserId()), listener, composer, false, false, "");
    }

    public void goods_get_cart_delete(Context context, String id, ObservableTransformer<T, T> composer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>(); // 创建参数
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId())); // 用户Id
        String keyUrl = ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_cart_delete, params);
        // Unlike the list and create calls, this subscribe passes true as its first boolean flag.
        subscribe(context, ApiClient.getService().requestById(keyUrl, id, AppPreferences.requireInstance().getAppUserId()), listener, composer, true, false, "");
    }
}
