/*
 * Builds and sends the major search request. major_name and the stored app user id are put into
 * the URL through ApiClient.resolveUrl and also passed as separate arguments to the service call.
 * The observable it gets back is handed to the base request method with the caller's observer and
 * transformer.
 */
package com.talvador.edu.main.tab3.searchMajor;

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

public class SearchMajorModel<T> extends NetworkRequest {


    public void requestMajorSearch(Context context, String major_name, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("major_name", major_name));
        // The user id is read from preferences on each call, so it always matches the user
        // currently stored.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().requestByMajorName(ApiClient.resolveUrl(ApiClient.Endpoint.major_get_major_search_list, params)
                , major_name
                , AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, true, false, "");
    }

}
