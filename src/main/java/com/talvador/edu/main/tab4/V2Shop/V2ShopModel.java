/*
 * Issues the shop screen's two category requests. Each request builds name-value parameters that
 * include the stored app user id and resolves them into the endpoint URL. It then passes the
 * service observable, the caller's lifecycle transformer and the observer to the inherited request
 * method, with the same fixed flags and empty text.
 */
package com.talvador.edu.main.tab4.V2Shop;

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

public class V2ShopModel<T> extends NetworkRequest {


    public void requestSubCategories(Context context, String id, ObservableTransformer<T, T> objectObservableTransformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        // The id goes into the URL parameters and is also passed directly to requestById, together
        // with the user id.
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,
                ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_category_list, params), id,AppPreferences.requireInstance().getAppUserId()),
                observerListener, objectObservableTransformer, false, false, "");
    }

    /**
     * Needs no category id; the user id is the only value sent.
     */
    public void requestClassifyList(Context context, ObservableTransformer<T, T> objectObservableTransformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_category_type_list_v2,params),AppPreferences.requireInstance().getAppUserId()), observerListener, objectObservableTransformer, false, false, "");
    }
}
