/*
 * Builds and sends the three school-screen requests: category list, label list and paged school
 * list. Each method collects its parameters as name-value pairs, lets ApiClient resolve them with
 * an endpoint into a URL, passes that and some of the same values to a service call, and hands the
 * result to the inherited request method with the caller's observer and transformer. The current
 * user id is read from AppPreferences on every call.
 */
package com.talvador.edu.main.tab3.school;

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

public class SchoolModel<T> extends NetworkRequest {

    /**
     * 请求院校分类列表
     */
    public void requestCategoryList(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestForUser(
                ApiClient.resolveUrl(
                        ApiClient.Endpoint.school_get_school_category_list, params), AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

    /**
     * 请求院校标签列表
     */
    public void requestLabelList(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("school_id", ""));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestBySchool(
                ApiClient.resolveUrl(
                        ApiClient.Endpoint.school_get_school_label_list, params), "", AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

    /**
     * 请求院校列表
     */
    public void requestSchoolList(Context context, String label, String categoryName, String schoolName, String pageNo, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        // Filters are passed twice, in the URL parameters and as separate service arguments, so a
        // change to one filter must be made in both places.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("label", label));
        params.add(new BasicNameValuePair("category_name", categoryName));
        params.add(new BasicNameValuePair("school_name", schoolName));
        params.add(new BasicNameValuePair("page_no", pageNo));
        // Page size is fixed at 20 in both the URL parameters and the service arguments, and
        // callers cannot change it.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().listSchools(
                ApiClient.resolveUrl(
                        ApiClient.Endpoint.school_get_school_list, params), label, categoryName, schoolName, pageNo, "20", AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }
}
