/*
 * Builds the three network requests for the major page and passes each to the inherited request
 * method, together with the caller's observer and lifecycle transformer. Every request carries the
 * app user id from AppPreferences twice: once in the name-value list used to resolve the endpoint
 * URL, and again as a separate argument to the service call. The class keeps no state between
 * calls.
 */
package com.talvador.edu.main.tab3.V2School.V2Major;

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

/**
 * T only types the lifecycle transformer; every observer receives the response as a String.
 */
public class V2MajorModel<T> extends NetworkRequest {

    /**
     * Asks for the majors under one category id; the id goes both into the URL parameters and into
     * the service call.
     */
    public void requestMajorList(Context context, String id, ObservableTransformer<T, T> lifecycleTransformer, BaseObserver<String> observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(
                context,
                ApiClient.getService().requestById(
                        ApiClient.resolveUrl(ApiClient.Endpoint.major_get_major_list_v2, params),
                        id,
                        AppPreferences.requireInstance().getAppUserId()
                ),
                observerListener,
                lifecycleTransformer,
                false,
                false,
                ""
        );
    }

    /**
     * Needs only the user id; the response fills the type tabs.
     */
    public void requestMajorTypes(Context context, ObservableTransformer<T, T> lifecycleTransformer, BaseObserver<String> observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(
                context,
                ApiClient.getService().requestForUser(
                        ApiClient.resolveUrl(ApiClient.Endpoint.major_get_major_type_list, params),
                        AppPreferences.requireInstance().getAppUserId()
                ),
                observerListener,
                lifecycleTransformer,
                false,
                false,
                ""
        );
    }


    /**
     * The type code is sent under the parameter name "type", both in the URL list and in the
     * service call.
     */
    public void requestParentMajors(Context context, String typecode, ObservableTransformer<T, T> lifecycleTransformer, BaseObserver<String> observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type", typecode));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(
                context,
                ApiClient.getService().requestByType(
                        ApiClient.resolveUrl(ApiClient.Endpoint.major_get_parent_major_list_v2, params),
                        typecode,
                        AppPreferences.requireInstance().getAppUserId()
                ),
                observerListener,
                lifecycleTransformer,
                false,
                false,
                ""
        );
    }

}
