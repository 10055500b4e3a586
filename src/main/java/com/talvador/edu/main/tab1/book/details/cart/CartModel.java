/*
 * Builds and sends three cart requests: change a goods quantity, delete cart rows, and fetch one
 * page of the cart. Each method collects its values plus the stored app user id into name-value
 * pairs, which ApiClient.resolveUrl turns into the request URL. It then passes the same values
 * again as separate arguments to the service call, and hands the result to NetworkRequest.request
 * together with the caller's transformer and observer.
 */
package com.talvador.edu.main.tab1.book.details.cart;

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

public class CartModel<T> extends NetworkRequest {

    /**
     * type carries the direction from the presenter: 1 for an increase, 2 for a decrease.
     */
    public void addToCart(Context context, String goods_id, String num, String is_buy, String type, ObservableTransformer<T, T> transformer, BaseObserver observerListener){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("goods_id",goods_id));
        params.add(new BasicNameValuePair("num",num));
        params.add(new BasicNameValuePair("is_buy",is_buy));
        params.add(new BasicNameValuePair("type",type));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().addGoods(ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_cart_create,params),goods_id,num,is_buy,type,AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false,false, "");
    }

    public void deleteCart(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id",id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Differs from the other two calls only in passing true as the first flag of request.
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_cart_delete,params),id,AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, true,false, "");
    }

    public void fetchCartList(Context context, String page_no, ObservableTransformer<T, T> transformer, BaseObserver observerListener){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no", page_no));
        // The page size is given as 20 both in the URL params and in the service call.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().listPage(ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_cart_list,params),page_no,"20",AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false,false, "");
    }


}
