/*
 * Builds and sends the information requests. Each method puts its arguments and the stored app
 * user id into name-value pairs for ApiClient.resolveUrl. It then passes the same values again as
 * separate arguments to the service call and hands the resulting call to NetworkRequest.request,
 * together with the caller's observer and lifecycle transformer. fetchCategories and
 * fetchCategoriesV2 differ only in their endpoint; fetchNewsList asks for 20 items per page.
 */
package com.talvador.edu.main.tab1.information;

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

public class InformationModel<T> extends NetworkRequest {


    /**
     * Sends type as the "id" parameter; the presenter's loadHomeInfo uses this request.
     */
    public void fetchCategories(Context context, String type, ObservableTransformer<T, T> transformer,
                                BaseObserver observerListener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", type));
        // The user id is read from preferences on every call rather than kept in a field.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.news_get_category_list, params), type, AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

    /**
     * Same request as fetchCategories, but to the second category-list endpoint; the presenter's
     * loadCategories uses it.
     */
    public void fetchCategoriesV2(Context context, String type, ObservableTransformer<T, T> transformer,
                                  BaseObserver observerListener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", type));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.news_get_category_list_v2, params), type, AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

    public void fetchNewsList(Context context, String category_id, String title, String order_type, String page_no,
                              ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("category_id", category_id));
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("order_type", order_type));
        params.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at "20" here and is repeated in the service call below, so the
        // two must change together.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().listByCategoryTitleAndOrder(ApiClient.resolveUrl(ApiClient.Endpoint.news_get_news_list_v2, params),
                category_id, title, order_type, page_no, "20", AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

}
