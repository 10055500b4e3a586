/*
 * Builds the three requests for this screen. Each method gathers its parameters as name-value
 * pairs for ApiClient.resolveUrl with an endpoint, passes the same values again as separate
 * arguments to a service method, and hands the call to request() with the caller's transformer and
 * observer. The app user id is read from AppPreferences each time, once for the pairs and once for
 * the arguments.
 */
package com.talvador.edu.main.tab3.school.major;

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

public class SchoolMajorModel<T> extends NetworkRequest {

    /**
     * Sends school_id and label_ids to the school_get_major_label_list endpoint through the
     * saveSchoolLabels service method.
     */
    public void fetchMajorLabels(Context context, String school_id,String label_ids, ObservableTransformer<T, T> mTransformer, BaseObserver mListener) {
        List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        nameValuePair.add(new BasicNameValuePair("school_id", school_id));
        nameValuePair.add(new BasicNameValuePair("label_ids", label_ids));
        nameValuePair.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context,
                ApiClient.getService().saveSchoolLabels(
                        ApiClient.resolveUrl(ApiClient.Endpoint.school_get_major_label_list, nameValuePair),
                        school_id,
                        label_ids,
                        AppPreferences.requireInstance().getAppUserId()),
                mListener, mTransformer, false, false, "");
    }

    /**
     * Sends school_id to the school_get_school_label_list endpoint through requestBySchool.
     */
    public void fetchSchoolLabels(Context context, String school_id, ObservableTransformer<T, T> mTransformer, BaseObserver mListener) {
        List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        nameValuePair.add(new BasicNameValuePair("school_id", school_id));
        nameValuePair.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context,
                ApiClient.getService().requestBySchool(
                        ApiClient.resolveUrl(ApiClient.Endpoint.school_get_school_label_list, nameValuePair),
                        school_id,
                        AppPreferences.requireInstance().getAppUserId()),
                mListener, mTransformer, false, false, "");
    }

    /**
     * Requests one page of the major list from school_get_school_major_list_v2; the page number
     * arrives as a string from the page.
     */
    public void fetchMajors(Context context, String type_id, String school_id, String page_no, ObservableTransformer<T, T> mTransformer, BaseObserver mListener) {
        List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
        nameValuePair.add(new BasicNameValuePair("type_id", type_id));
        nameValuePair.add(new BasicNameValuePair("school_id", school_id));
        nameValuePair.add(new BasicNameValuePair("page_no", page_no));
        // The page size of 20 appears both here and as a service argument below, so the two must
        // be changed together.
        nameValuePair.add(new BasicNameValuePair("page_size", "20"));
        nameValuePair.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context,
                ApiClient.getService().listBySchoolAndType(

                        ApiClient.resolveUrl(ApiClient.Endpoint.school_get_school_major_list_v2, nameValuePair),
                        type_id,
                        school_id,
                        page_no,
                        "20",
                        AppPreferences.requireInstance().getAppUserId()),
                mListener, mTransformer, false, false, "");
    }
}
