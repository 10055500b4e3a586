/*
 * Builds the two network requests behind the search screen and hands each to the inherited request
 * method together with the caller's observer and lifecycle transformer. Both add the current user
 * id from AppPreferences to the parameter list and also pass it straight to the service call.
 * createHotSearch adds the searched words as contents in both places as well.
 */
package com.talvador.edu.main.tab1.v2Home.v2HomeSearch;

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
 * T only types the lifecycle transformer that is passed through to request.
 */
public class V2HomeSearchModel<T> extends NetworkRequest {

    public void fetchHotSearchList(Context context, ObservableTransformer<T, T> lifecycleTransformer,
                                    BaseObserver observerListener) {
        List<NameValuePair> mParams = new ArrayList<>();
        mParams.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The parameter list goes to resolveUrl along with the endpoint, and the resulting URL is
        // what the service method is called with.
        request(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_hot_search_list, mParams), AppPreferences.requireInstance().getAppUserId()), observerListener, lifecycleTransformer, false, false, "");
    }

    public void createHotSearch(Context context, String contents, ObservableTransformer<T, T> lifecycleTransformer,
                                BaseObserver observerListener) {
        List<NameValuePair> mParams = new ArrayList<>();
        mParams.add(new BasicNameValuePair("contents", contents));
        mParams.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().submitContents(ApiClient.resolveUrl(ApiClient.Endpoint.banner_create_hot, mParams), contents, AppPreferences.requireInstance().getAppUserId()), observerListener, lifecycleTransformer, false, false, "");
    }
}
