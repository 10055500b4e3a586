/*
 * Builds the HTTP requests for the exercise screen. Each method collects its arguments plus the
 * current app user id into name-value pairs, and ApiClient.resolveUrl turns an endpoint and those
 * pairs into a URL. The same values are passed again to a service call, and the resulting call
 * goes to the inherited request method with the caller's transformer and observer.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise;

import android.content.Context;

import com.talvador.edu.App;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.NetworkRequest;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class V3DoExerciseModel<T> extends NetworkRequest<T> {

    public void requestSubCategories(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("id", id));
        // App.getAppUserId() is read when the request starts, and again for the service call.
        pairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The two false flags and the empty string are the same in all four methods, so every
        // request here goes through request with identical options.
        request(context, ApiClient.getService().requestById(
                ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_category_sub_list, pairs),
                id, App.getAppUserId()), observerListener, transformer, false, false,"");
    }

    public void requestExaminationList(Context context, String title, String category_id, String page_no, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("title", title));
        pairs.add(new BasicNameValuePair("category_id", category_id));
        pairs.add(new BasicNameValuePair("page_no", page_no));
        // Page size is fixed at 20 and appears twice, once in the pairs and once as a service
        // argument, so both must change together.
        pairs.add(new BasicNameValuePair("page_size", "20"));
        pairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // requestExaminationList and requestPaperList differ only in the endpoint they resolve;
        // their arguments and service method are the same.
        request(context, ApiClient.getService().listByTitleAndCategory(
                ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_examination_list, pairs),
                title, category_id, page_no, "20", App.getAppUserId()), observerListener, transformer, false, false,"");
    }

    public void requestPaperList(Context context, String title, String category_id, String page_no, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("title", title));
        pairs.add(new BasicNameValuePair("category_id", category_id));
        pairs.add(new BasicNameValuePair("page_no", page_no));
        pairs.add(new BasicNameValuePair("page_size", "20"));
        pairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        request(context, ApiClient.getService().listByTitleAndCategory(
                ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_list, pairs),
                title, category_id, page_no, "20", App.getAppUserId()), observerListener, transformer, false, false,"");
    }

    /**
     * Like requestSubCategories, this sends just an id and the user id through requestById, but
     * against a different endpoint.
     */
    public void requestPaperListData(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("id", id));
        pairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        request(context, ApiClient.getService().requestById(
                ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_list_data, pairs),
                id, App.getAppUserId()), observerListener, transformer, false, false,"");
    }
}
