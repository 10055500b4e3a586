/*
 * Sends the three course detail requests to the server: fetching the course data, creating an
 * order and recording a watch. Each method puts the course id and the stored app user id into a
 * name-value list that ApiClient.resolveUrl folds into the endpoint URL. It also passes both
 * values as separate arguments to requestById and hands the call to the inherited request with the
 * caller's observer and lifecycle transformer. The three differ only in endpoint and in the first
 * boolean flag.
 */
package com.talvador.edu.main.tab4.details;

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

public class CourseDetailsModel<T> extends NetworkRequest {

    public void fetchCourseData(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        // AppPreferences.requireInstance must already be set up; the user id is read twice per
        // call, once for the URL and once as an argument.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService()
                .requestById(
                        ApiClient.resolveUrl(ApiClient.Endpoint.course_get_course_data, params),
                        id,
                        AppPreferences.requireInstance().getAppUserId()
                ), observerListener, transformer, true, false, "");
    }

    public void createOrder(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService()
                .requestById(
                        ApiClient.resolveUrl(ApiClient.Endpoint.course_get_course_order_create, params),
                        id,
                        AppPreferences.requireInstance().getAppUserId()
                ), observerListener, transformer, true, false, "");
    }

    public void watchCourse(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Unlike the other two calls, this passes false as the first flag to request.
        request(context, ApiClient.getService()
                .requestById(
                        ApiClient.resolveUrl(ApiClient.Endpoint.course_get_course_watch, params),
                        id,
                        AppPreferences.requireInstance().getAppUserId()
                ), observerListener, transformer, false, false, "");
    }
}
