/*
 * Builds and sends the three search network calls: a result count for a keyword and two paged
 * goods listings. Each method collects its query values into a NameValuePair list and passes it,
 * with an endpoint constant, to ApiClient.resolveUrl. It passes the same values again as arguments
 * to the service method. The resulting call goes to the inherited request together with the
 * caller's lifecycle transformer and observer. The signed-in user id from AppPreferences is added
 * to every call.
 */
package com.talvador.edu.main.tab1.search;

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

public class SearchModel<T> extends NetworkRequest {

    /**
     * Sends the keyword and the current user id. The observer receives the raw response, and the
     * presenter parses it.
     */
    public void requestSearchCount(Context context, String keyword, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("keyword", keyword));
        // requireInstance is read here and again for the service argument, so preferences must be
        // initialised before any search request.
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().search(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_search_count, list),
                keyword, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }

    /**
     * Every argument is sent as a string exactly as given. page_no is the 1-based page the caller
     * wants.
     */
    public void requestGoods(Context context, String category_three_id, String course_id, String type, String goods_name, String page_no, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("category_three_id", category_three_id));
        list.add(new BasicNameValuePair("course_id", course_id));
        list.add(new BasicNameValuePair("type", type));
        list.add(new BasicNameValuePair("goods_name", goods_name));
        list.add(new BasicNameValuePair("page_no", page_no));
        // Page size is fixed at 20 and appears both in the list and as a service argument, so the
        // two must change together.
        list.add(new BasicNameValuePair("page_size", "20"));
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().listGoods(ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_goods_list_v2_v1, list),
                category_three_id, course_id, type, goods_name, page_no, "20", AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

    /**
     * Takes the same parameters as requestGoods but calls a different endpoint.
     */
    public void requestMoreGoods(Context context, String category_three_id, String course_id, String type, String goods_name, String page_no, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        // The query list matches requestGoods entry for entry, including the fixed page size of
        // 20.
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("category_three_id", category_three_id));
        list.add(new BasicNameValuePair("course_id", course_id));
        list.add(new BasicNameValuePair("type", type));
        list.add(new BasicNameValuePair("goods_name", goods_name));
        list.add(new BasicNameValuePair("page_no", page_no));
        list.add(new BasicNameValuePair("page_size", "20"));
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Only the endpoint constant differs from requestGoods. The service method and argument
        // order are the same.
        request(context, ApiClient.getService().listGoods(ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_goods_list_v2_v2, list),
                category_three_id, course_id, type, goods_name, page_no, "20", AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }
}
