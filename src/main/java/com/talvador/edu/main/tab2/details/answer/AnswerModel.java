/*
 * Sends the answering screen's four requests through NetworkRequest.request: fetch a paper, fetch
 * a mistake set, and submit an answer for each. Each method builds name-value pairs of its
 * arguments plus the current app user id from AppPreferences and resolves the endpoint URL with
 * them. It then passes the same values again to the ApiClient service call. The observer gets the
 * result, and the lifecycle transformer ties the request to its caller. Fetches pass true and
 * submissions pass false as the first boolean to request. The other flag and the trailing string
 * are the same for all four.
 */
package com.talvador.edu.main.tab2.details.answer;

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
 * T only types the lifecycle transformer passed through to request.
 */
public class AnswerModel<T> extends NetworkRequest {


    public void fetchPaperList(Context context, String id, ObservableTransformer<T, T> lifecycle, BaseObserver observerListener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        // requireInstance is used for the user id, so AppPreferences must be set up before any
        // request.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService()
                .requestById(ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_user_paper_list,params), id,AppPreferences.requireInstance().getAppUserId()), observerListener,
                lifecycle, true, false, "");
    }


    public void updatePaperAnswer(Context context,String options, String id,String time,ObservableTransformer<T, T> lifecycle, BaseObserver observerListener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("options",options));
        params.add(new BasicNameValuePair("id",id));
        params.add(new BasicNameValuePair("time",time));
        params.add(new BasicNameValuePair("app_user_id",  AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService()
                .submitOptions(ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_user_paper_update,params), options, id,time,AppPreferences.requireInstance().getAppUserId()), observerListener,
                lifecycle, false, false, "");
    }


    /**
     * Same shape as fetchPaperList, but it resolves the mistake list endpoint.
     */
    public void fetchMistakeList(Context context, String id, ObservableTransformer<T, T> lifecycle, BaseObserver observerListener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService()
                .requestById(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_mistake_exercise_list,params), id,AppPreferences.requireInstance().getAppUserId()), observerListener,
                lifecycle, true, false, "");
    }



    /**
     * Same shape as updatePaperAnswer, but it resolves the user paper update endpoint instead of
     * the paper update one.
     */
    public void updateUserPaperAnswer(Context context,String options, String id,String time,ObservableTransformer<T, T> lifecycle, BaseObserver observerListener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("options",options));
        params.add(new BasicNameValuePair("id",id));
        params.add(new BasicNameValuePair("time",time));
        params.add(new BasicNameValuePair("app_user_id",  AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService()
                .submitOptions(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_paper_update,params), options, id,time,AppPreferences.requireInstance().getAppUserId()), observerListener,
                lifecycle, false, false, "");
    }


}
