/*
 * Builds the three wrong-question requests: the mistake list by type, the paper collect list, and
 * a collect delete. Each one reads the user id from AppPreferences and assembles name-value pairs
 * that go to ApiClient.resolveUrl together with the endpoint. The same values are passed again as
 * separate arguments to the service method. NetworkRequest.request then runs the call, applies the
 * lifecycle transformer, and hands the reply to the given BaseObserver.
 */
package com.talvador.edu.main.tab5.wrongQuestion;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WrongQuestionModel<T> extends NetworkRequest {

    public void getMistakeList(Context context, String type, String page_no, ObservableTransformer<T, T> lifecycleTransformer, BaseObserver lis) {

        // These pairs only feed resolveUrl; listByType receives the same values again as separate
        // arguments.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at 20, so if pages count from 1, page_no "3" covers records 41 to
        // 60.
        params.add(new BasicNameValuePair("page_size", "20"));
        // The user id is read from AppPreferences.requireInstance each time, both here and again
        // in the request arguments.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().listByType(
                ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_mistake_list, params),
                type,
                page_no,
                "20",
                AppPreferences.requireInstance().getAppUserId()), lis, lifecycleTransformer,
                false, false, "");
    }

    /**
     * Paged like getMistakeList, 20 to a page.
     */
    public void getPaperCollectList(Context context, String page_no, ObservableTransformer<T, T> lifecycleTransformer, BaseObserver lis) {

        // Same parameters as getMistakeList but without type.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no", page_no));
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().listPage(
                ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_paper_collect_list, params),
                page_no,
                "20",
                AppPreferences.requireInstance().getAppUserId()), lis, lifecycleTransformer,
                false, false, "");
    }

    public void deleteCollect(Context context, String id, ObservableTransformer<T, T> lifecycleTransformer, BaseObserver lis) {

        // Only the record id and the user id are sent; there are no paging values.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // The first boolean passed to request is true here, while both list requests pass false.
        request(context, ApiClient.getService().requestById(
                ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_collect_delete, params),
                id,
                AppPreferences.requireInstance().getAppUserId()), lis, lifecycleTransformer,
                true, false, "");
    }

}
