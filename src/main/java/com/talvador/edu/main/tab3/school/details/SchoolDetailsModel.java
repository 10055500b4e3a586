/*
 * Builds and starts the school details network requests. Each method collects its query
 * parameters, always including the current user id from AppPreferences. It turns them into a URL
 * through ApiClient.resolveUrl for its endpoint, then hands the resulting observable to the
 * inherited subscribe together with the caller's lifecycle transformer and response listener. The
 * same values are also passed as separate arguments to the service method, so they travel both in
 * the URL and in the call.
 */
package com.talvador.edu.main.tab3.school.details;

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

public class SchoolDetailsModel<T> extends BaseModel {
    /**
     * Fetches one school's details by id. This and the v2 variant are the only requests here that
     * pass true as the fifth subscribe argument.
     */
    public void school_get_school_data(Context context, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        subscribe(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.school_get_school_data, params), id, AppPreferences.requireInstance().getAppUserId()), listener, transformer, true, false, "");
    }
    public void school_get_school_data_v2(Context context, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        subscribe(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.school_get_school_data_v2, params), id, AppPreferences.requireInstance().getAppUserId()), listener, transformer, true, false, "");
    }

    /**
     * Requests one page of news for a school. pageNo is passed through unchanged as a string, so
     * the caller decides the page numbering.
     */
    public void school_get_school_news_list(Context context, String schoolId, String pageNo, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("school_id", schoolId));
        params.add(new BasicNameValuePair("page_no", pageNo));
        // The page size is fixed at 20 and sent twice: once as a URL parameter and once as the
        // literal third argument to listBySchool. Changing one without the other makes them
        // disagree.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        subscribe(context, ApiClient.getService().listBySchool(ApiClient.resolveUrl(ApiClient.Endpoint.school_get_school_news_list, params), schoolId, pageNo, "20", AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    public void school_get_school_collect(Context context, String schoolId, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("school_id", schoolId));
        // The user id is read from AppPreferences twice per call, once for the URL and once
        // for the argument.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        subscribe(context, ApiClient.getService().requestBySchool(ApiClient.resolveUrl(ApiClient.Endpoint.school_get_school_collect, params), schoolId, AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    /**
     * Uses the same request shape as the collect call, requestBySchool with school id and user id,
     * differing only in the endpoint.
     */
    public void school_get_user_school_tallk_create(Context context, String schoolId, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("school_id", schoolId));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        subscribe(context, ApiClient.getService().requestBySchool(ApiClient.resolveUrl(ApiClient.Endpoint.school_get_user_school_tallk_create, params), schoolId, AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }
}
