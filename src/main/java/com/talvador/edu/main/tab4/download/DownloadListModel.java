/*
 * Builds the requests for the courseware category list and the paged courseware list and hands
 * them to the inherited subscribe method with the caller's listener and lifecycle transformer.
 * Each request collects its parameters as name-value pairs for ApiClient.resolveUrl and also
 * passes the same values directly to the service call. The current user id is read from
 * AppPreferences on each call, through requireInstance, so preferences must be initialised before
 * either method runs.
 */
package com.talvador.edu.main.tab4.download;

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

/**
 * The type parameter only types the lifecycle transformer; the presenter uses this class as a raw
 * type.
 */
public class DownloadListModel<T> extends BaseModel {

    public void courseware_get_courseware_category_list(Context context,
                                                        ObservableTransformer<T, T> lifecycleTransformer,
                                                        ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        // The user id is the only parameter of the category list request.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The trailing false, false and "" are passed on unchanged to subscribe and are the same
        // for both requests.
        subscribe(context,
                ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.courseware_get_courseware_category_list, params), AppPreferences.requireInstance().getAppUserId()),
                listener, lifecycleTransformer, false, false, "");
    }

    public void courseware_get_courseware_list(Context context,
                                               String category_id,
                                                String course_id,
                                                String page_no,
                                                ObservableTransformer<T, T> lifecycleTransformer,
                                                ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("category_id", category_id));
        params.add(new BasicNameValuePair("course_id", course_id));
        params.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at 20 and is passed both in the parameter list and as its own
        // argument, so changing it means changing both places.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The argument order here, category, course, page, page size and user id, must match the
        // parameter order of listByCategoryAndCourse.
        subscribe(context,
                ApiClient.getService().listByCategoryAndCourse(ApiClient.resolveUrl(ApiClient.Endpoint.courseware_get_courseware_list, params), category_id, course_id, page_no, "20", AppPreferences.requireInstance().getAppUserId()),
                listener, lifecycleTransformer, false, false, "");
    }

}
