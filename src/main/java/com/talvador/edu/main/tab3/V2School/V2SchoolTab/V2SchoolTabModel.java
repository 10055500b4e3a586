/*
 * Builds and sends the two school-tab network calls through NetworkRequest.request. Each method
 * lists its parameters as name/value pairs and hands them, together with an endpoint, to
 * ApiClient.resolveUrl to get a sign value. It then calls the matching ApiClient service method
 * with that sign and the same values, so the pairs and the service arguments must stay in step.
 * The caller's transformer and observer receive the response.
 */
package com.talvador.edu.main.tab3.V2School.V2SchoolTab;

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

public class V2SchoolTabModel<T> extends NetworkRequest {

    /**
     * 请求v2学校列表
     */
    public void requestSchoolList(Context context, String category_name, String educational_level, String examination_type,
                                  String school_position, String school_name, String label, String page_no,
                                  ObservableTransformer<T, T> transformer, BaseObserver observer) {
        List<NameValuePair> pairs = new ArrayList<>();   //请求参数
        pairs.add(new BasicNameValuePair("category_name", category_name));
        pairs.add(new BasicNameValuePair("educational_level", educational_level));
        pairs.add(new BasicNameValuePair("examination_type", examination_type));
        pairs.add(new BasicNameValuePair("school_position", school_position));
        pairs.add(new BasicNameValuePair("school_name", school_name));
        pairs.add(new BasicNameValuePair("label", label));
        pairs.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at 20 both here and in the service call below, and the two must
        // stay equal.
        pairs.add(new BasicNameValuePair("page_size", 20 + ""));
        // app_user_id comes from AppPreferences and is read again for the service call.
        pairs.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String sign = ApiClient.resolveUrl(ApiClient.Endpoint.school_get_school_list_v2, pairs);
        request(context, ApiClient.getService().listSchoolsByFilters(sign, category_name, educational_level,
                examination_type, school_position, school_name, label, page_no, 20 + "",
                AppPreferences.requireInstance().getAppUserId()), observer, transformer, false, false, "");
    }

    /**
     * 请求筛选列表
     */
    public void requestScreenList(Context context, ObservableTransformer<T, T> transformer, BaseObserver observer) {
        // Only app_user_id goes into the sign for the filter-option request.
        List<NameValuePair> pairs = new ArrayList<>();   //请求参数
        pairs.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String sign = ApiClient.resolveUrl(ApiClient.Endpoint.school_get_school_screen_list, pairs);
        request(context, ApiClient.getService().requestForUser(sign,
                AppPreferences.requireInstance().getAppUserId()), observer, transformer, false, false, "");
    }

}
