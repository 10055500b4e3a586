/*
 * Sends the two requests this screen needs through NetworkRequest.request: one for the collect
 * state of a major and one for its details. Both add the stored app user id, build the URL from an
 * endpoint and the parameter list, and pass the ids again as separate arguments to the service
 * call.
 */
package com.talvador.edu.main.tab3.searchMajor.details;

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

public class MajorDetailsModel<T> extends NetworkRequest {

    public void requestCollectState(Context context, String majorId,
                                    ObservableTransformer<T, T> lifecycleTransformer, BaseObserver observerListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("major_id", majorId));
        // The user id is read at request time, so it belongs to whoever is logged in when the call
        // is made.
        paramsList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestByMajor(ApiClient.resolveUrl(ApiClient.Endpoint.major_get_major_collect,paramsList), majorId,AppPreferences.requireInstance().getAppUserId()),
                observerListener, lifecycleTransformer, false, false, "");
    }

    public void requestMajorDetails(Context context, String id,
                                   ObservableTransformer<T, T> lifecycleTransformer, BaseObserver observerListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        // The details endpoint takes the major under the key "id", while the collect endpoint uses
        // "major_id".
        paramsList.add(new BasicNameValuePair("id", id));
        paramsList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.major_get_major_data,paramsList), id,AppPreferences.requireInstance().getAppUserId()),
                observerListener, lifecycleTransformer, false, false, "");
    }

}
