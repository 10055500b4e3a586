/*
 * Builds the two network requests behind the answer record screen. One fetches submitted-paper
 * categories by status. The other fetches one page of submitted papers filtered by time and two
 * category ids. Each method packs its arguments and the current app user id into name-value pairs
 * for ApiClient.resolveUrl, passes the same values straight to a service method, and hands the
 * resulting Observable to the inherited subscribe with the caller's transformer and listener.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.record;

import android.content.Context;

import com.talvador.edu.App;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseModel;
import com.talvador.edu.base.ObserverResponseListener;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class V3AnswerRecordModel<T> extends BaseModel {
    /**
     * status is not checked here; it is forwarded unchanged both into the pair list and to
     * requestByStatus.
     */
    public void paper_xin_get_paper_submit_category(Context context,
                                                    String status,
                                                    ObservableTransformer<T, T> transformer,
                                                    ObserverResponseListener observerListener) {
        // These pairs feed ApiClient.resolveUrl, and the same values also go to the service call as
        // separate arguments, so the two must be kept in step when adding or renaming a parameter.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("status", status));
        // App.getAppUserId() is read twice per request, once for the pairs and once for the
        // service argument.
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Observable observable = ApiClient.getService()
                .requestByStatus(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_submit_category, params),
                        status, App.getAppUserId());
        // This model never inspects the response; observerListener receives it and decides what
        // reaches the view.
        subscribe(context, observable, observerListener, transformer, false, false, "");
    }

    /**
     * All four filter strings are forwarded as given, so the caller decides paging by passing
     * page_no, for example "1" and then "2".
     */
    public void paper_xin_get_paper_submit_list(Context context,
                                                String time,
                                                String category_two_id,
                                                String category_three_id,
                                                String page_no,
                                                ObservableTransformer<T, T> transformer,
                                                ObserverResponseListener observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("time", time));
        params.add(new BasicNameValuePair("category_two_id", category_two_id));
        params.add(new BasicNameValuePair("category_three_id", category_three_id));
        params.add(new BasicNameValuePair("page_no", page_no));
        // Page size is fixed at 20 and must match the literal "20" passed to listByTimeAndCategory
        // below.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Observable observable = ApiClient.getService()
                .listByTimeAndCategory(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_submit_list, params),
                        time, category_two_id, category_three_id, page_no, "20", App.getAppUserId());
        subscribe(context, observable, observerListener, transformer, false, false, "");
    }
}
