/*
 * Sends the answer card's two requests through NetworkRequest.request. Each builds its parameters
 * twice: as name-value pairs that ApiClient.resolveUrl turns into the endpoint URL, and again as
 * arguments to the matching service method. Reply handling and threading come from the observer
 * and transformer that the caller passes in.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.card;

import android.content.Context;

import com.talvador.edu.App;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.NetworkRequest;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Network calls for the answer card. Both calls also send the current user id from
 * App.getAppUserId().
 */
public class V3AnswerCardModel<T> extends NetworkRequest {
    /**
     * Uploads the answer JSON and the type ("1" or "2" from the activity) for one paper; the paper
     * id is sent under the key user_paper_id.
     */
    public void updatePaper(Context context, String time, String user_paper_id,String json,String type,ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("time", time));
        pairs.add(new BasicNameValuePair("user_paper_id", user_paper_id));
        pairs.add(new BasicNameValuePair("json", json));
        pairs.add(new BasicNameValuePair("type", type));
        pairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_user_paper_update, pairs);
        request(context, ApiClient.getService().submitPaper(url, time, user_paper_id,json,type, App.getAppUserId()), observerListener, transformer, false, false, "");
    }


    /**
     * Marks the paper as submitted; unlike updatePaper, the paper id is sent under the key id.
     */
    public void submitPaper(Context context, String time,String user_paper_id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("time", time));
        pairs.add(new BasicNameValuePair("id", user_paper_id));
        pairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_user_paper_submit, pairs);
        request(context, ApiClient.getService().submitTimeForId(url, time,user_paper_id, App.getAppUserId()), observerListener, transformer, false, false, "");
    }
}
