/*
 * Builds the request for one major's school data. The id and app_user_id go into name-value pairs
 * that ApiClient.resolveUrl turns into the school_get_school_major_data URL. The same two values
 * are also passed to requestById, and the inherited request then runs the call with the caller's
 * transformer and observer.
 */
package com.talvador.edu.main.tab3.school.major.details;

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

public class SchoolMajorDetailsModel<T> extends NetworkRequest {

    public void requestMajorData(Context context, String majorId, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("id", majorId));
        pairs.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.school_get_school_major_data, pairs), majorId, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }

}
