/*
 * Builds and sends the three school requests used by the majors screen. Each method puts its query
 * parameters into a NameValuePair list and uses that list to resolve the endpoint URL. It then
 * calls the ApiClient service with the same values and hands the resulting observable, the view's
 * transformer and the listener to subscribe.
 */
package com.talvador.edu.main.tab3.school.major;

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
 * Builds the school-major requests. Each adds app_user_id from AppPreferences and passes the
 * call to BaseModel.subscribe.
 */
public class SchoolDetailsMajorModel<T> extends BaseModel {
    //获取专业列表v2
    public void school_get_school_major_list_v2(Context context, String school_category, String school_id, String page, ObservableTransformer<T, T> transformer,
                                             ObserverResponseListener listener) {
        // The caller's school_category value is sent under the name type_id; the presenter passes
        // the contract's tab_id here.
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("type_id", school_category));
        parameters.add(new BasicNameValuePair("school_id", school_id));
        parameters.add(new BasicNameValuePair("page_no", page));
        // Page size is fixed at 20 and appears again as the literal "20" in the service call
        // below, so both must change together.
        parameters.add(new BasicNameValuePair("page_size", "20"));
        // The user id is read from AppPreferences once for the URL and read again for the service
        // argument.
        parameters.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // ApiClient.resolveUrl builds the URL from the parameter list, while the same values are also passed
        // one by one. Change both together or the URL and the arguments will disagree.
        subscribe(context, ApiClient.getService().listBySchoolAndType(ApiClient.resolveUrl(ApiClient.Endpoint.school_get_school_major_list_v2, parameters), school_category, school_id, page,
                "20", AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    //获取学校标签列表
    public void school_get_school_label_list(Context context, String school_id, ObservableTransformer<T, T> transformer,
                                             ObserverResponseListener listener) {
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("school_id", school_id));
        parameters.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // The school label request and the major label request both use requestBySchool with the
        // same two arguments; only the endpoint passed to resolveUrl tells them apart.
        subscribe(context, ApiClient.getService().requestBySchool(ApiClient.resolveUrl(ApiClient.Endpoint.school_get_school_label_list, parameters), school_id, AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    //获取专业标签列表
    public void school_get_major_label_list(Context context, String school_id, ObservableTransformer<T, T> transformer,
                                            ObserverResponseListener listener) {
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("school_id", school_id));
        parameters.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // This takes the same parameters as the school label request; the endpoint is the only
        // difference.
        subscribe(context, ApiClient.getService().requestBySchool(ApiClient.resolveUrl(ApiClient.Endpoint.school_get_major_label_list, parameters), school_id, AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }

}
