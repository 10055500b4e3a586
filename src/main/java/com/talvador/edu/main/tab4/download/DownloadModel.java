/*
 * Builds the two courseware requests and passes each to the inherited request method along with
 * the caller's transformer and observer. Each call builds name-value pairs that go to resolveUrl
 * together with the endpoint, and the same values are also passed as arguments to the service
 * method. The app user id is read from AppPreferences on every call, so it matches the current
 * login.
 */
package com.talvador.edu.main.tab4.download;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.NameValuePair;

public class DownloadModel<T> extends NetworkRequest {

    /**
     * The category list depends only on the app user id.
     */
    public void requestCategories(Context context, ObservableTransformer<T, T> applySchedulers, BaseObserver observerListener) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.courseware_get_courseware_category_list, nameValuePairs), AppPreferences.requireInstance().getAppUserId())
                , observerListener, applySchedulers, false, false, "");
    }



    public void requestCourses(Context context, String category_id, String course_id,
                               String page_no,ObservableTransformer<T, T> applySchedulers, BaseObserver observerListener) {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("category_id", category_id));
        nameValuePairs.add(new BasicNameValuePair("course_id", course_id));
        nameValuePairs.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at 20 in both the pair list and the service arguments, so change
        // both together.
        nameValuePairs.add(new BasicNameValuePair("page_size", "20"));
        nameValuePairs.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().listByCategoryAndCourse(ApiClient.resolveUrl(ApiClient.Endpoint.courseware_get_courseware_list, nameValuePairs), category_id,
                course_id,
                page_no,
                "20",
                AppPreferences.requireInstance().getAppUserId())
                , observerListener, applySchedulers, false, false, "");
    }

}
