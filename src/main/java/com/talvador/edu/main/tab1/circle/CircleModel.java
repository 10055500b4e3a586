/*
 * Builds and sends the circle network requests. Each method collects its query values as
 * name/value pairs and hands them with an endpoint to ApiClient.resolveUrl. It passes the same
 * values again as separate arguments to the service call. It then runs the result through
 * NetworkRequest.request with the caller's observer and transformer. The current app user id is
 * read from AppPreferences for every request.
 */
package com.talvador.edu.main.tab1.circle;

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

public class CircleModel<T> extends NetworkRequest {


    /**
     * Category lookup is the only request here that passes true as the first flag to request; the
     * other three pass false.
     */
    public void fetchCategories(Context context, ObservableTransformer<T, T> transformer, BaseObserver observer) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService()
                .requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_category_list, params), AppPreferences.requireInstance().getAppUserId()), observer, transformer, true, false, "");
    }

    public void toggleFocus(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observer) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService()
                .requestById(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_focus, params), id, AppPreferences.requireInstance().getAppUserId())
                , observer, transformer, false, false, "");
    }

    /**
     * Same shape as toggleFocus, differing only in the endpoint; both send the post id and the
     * user id.
     */
    public void toggleLike(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observer) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService()
                .requestById(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_like, params), id, AppPreferences.requireInstance().getAppUserId())
                , observer, transformer, false, false, "");
    }

    /**
     * The strings are sent as given, so empty category_id or title values go through unchanged;
     * page_no arrives already formatted as text, for example "2".
     */
    public void fetchCircles(Context context, String category_id, String title, String page_no, ObservableTransformer<T, T> transformer, BaseObserver observer) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("category_id", category_id));
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("page_no", page_no));
        // The page size of 20 is also passed separately to listByCategoryAndTitle; both values
        // must change together.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // The service method receives the resolved URL plus each value separately, in the order
        // category, title, page, page size, user id.
        request(context, ApiClient.getService()
                        .listByCategoryAndTitle(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_list, params), category_id
                                , title
                                , page_no
                                , "20"
                                , AppPreferences.requireInstance().getAppUserId())
                , observer, transformer, false, false, "");
    }
}
