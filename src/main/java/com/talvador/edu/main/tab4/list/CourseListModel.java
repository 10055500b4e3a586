/*
 * Builds the two network calls for the course list screens and passes them to
 * NetworkRequest.request with the caller's observer and lifecycle transformer. Each method lists
 * its query parameters as name-value pairs for ApiClient.resolveUrl, and it also passes the same
 * values as separate arguments to the service method, so both must change together when a
 * parameter changes. Both calls add the current user's app_user_id from AppPreferences.
 */
package com.talvador.edu.main.tab4.list;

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

public class CourseListModel<T> extends NetworkRequest {

    public void requestCategories(Context context, String categoryId, ObservableTransformer<T, T> transformer,
                                  BaseObserver observerListener) {
        List<NameValuePair> requestParams = new ArrayList<>();
        // The category id goes out under the parameter name id.
        requestParams.add(new BasicNameValuePair("id", categoryId));
        requestParams.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.course_get_course_category_list, requestParams),
                categoryId, AppPreferences.requireInstance().getAppUserId()),
                observerListener,transformer,false, false,"");

    }

    public void requestCourseList(Context context, String category_id, String category_two_id, String course_name, String page_no,
                                  ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> requestParams = new ArrayList<>();
        requestParams.add(new BasicNameValuePair("category_id", category_id));
        requestParams.add(new BasicNameValuePair("category_two_id", category_two_id));
        requestParams.add(new BasicNameValuePair("course_name", course_name));
        requestParams.add(new BasicNameValuePair("page_no", page_no));
        // Page size is fixed at "20", both here and in the listCourses arguments below; the page
        // count the fragment reads back is based on this size.
        requestParams.add(new BasicNameValuePair("page_size", "20"));
        requestParams.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().listCourses(ApiClient.resolveUrl(ApiClient.Endpoint.course_get_course_list, requestParams),
                category_id, category_two_id, course_name, page_no, "20", AppPreferences.requireInstance().getAppUserId()),
                observerListener,transformer,false, false,"");

    }


}
