/*
 * Builds the two category requests and hands them to the NetworkRequest base method together with
 * the caller's observer and lifecycle transformer. Each method fills a parameter list and turns it
 * into a URL for its endpoint through ApiClient.resolveUrl. It also passes the same values as
 * separate arguments to the service call.
 */
package com.talvador.edu.main.tab1.book;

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

public class BookClassifyModel<T> extends NetworkRequest {

    /**
     * Sends the chosen root id as "id" together with the user id, so the request is scoped to that
     * root.
     */
    public void requestSubCategories(Context context, String selectedId, ObservableTransformer<T, T> transformer, BaseObserver baseObserver) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", selectedId));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_category_list, params), selectedId, AppPreferences.requireInstance().getAppUserId()), baseObserver, transformer, false, false, "");
    }

    /**
     * Needs only the user id, because no parent id is sent for the root list.
     */
    public void requestRootCategories(Context context, ObservableTransformer<T, T> transformer, BaseObserver baseObserver) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_parent_category_list, params), AppPreferences.requireInstance().getAppUserId()), baseObserver, transformer, false, false, "");
    }
}
