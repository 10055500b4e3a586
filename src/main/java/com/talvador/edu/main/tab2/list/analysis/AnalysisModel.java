/*
 * Builds the two analysis requests, which differ only in endpoint. Each sends the id and the
 * stored app user id twice: as name-value params used to resolve the endpoint URL, and as direct
 * arguments of requestById. NetworkRequest.request then runs the call through the given
 * transformer and delivers the result to the observer.
 */
package com.talvador.edu.main.tab2.list.analysis;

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

/** 查看解析
 */
public class AnalysisModel<T> extends NetworkRequest {

    public void fetchPaperAnalysis(Context context, String id, ObservableTransformer<T, T> transformer,
                                   BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id",id));
        // The user id is read from AppPreferences on each call, so it is whatever is stored at
        // request time.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_user_paper_analysis, params),id,AppPreferences.requireInstance().getAppUserId()),observerListener,transformer,false,false,"");
    }

    public void fetchUserAnalysis(Context context, String id, ObservableTransformer<T, T> transformer,
                                   BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id",id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Same request shape as the paper analysis, aimed at the wrong-question endpoint.
        request(context,ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_paper_analysis, params),id,AppPreferences.requireInstance().getAppUserId()),observerListener,transformer,false,false,"");
    }
}
