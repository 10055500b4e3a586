/*
 * Builds and starts the three paper requests of the details screen. Each method puts its arguments
 * and the app user id into name/value pairs and lets ApiClient resolve the endpoint URL from them.
 * It also passes the same values directly to a service method, either requestById or
 * requestByPaperType. It then subscribes through BaseModel with the caller's transformer and
 * listener.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.details;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseModel;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The user id is read from AppPreferences here. The collect model reads it from App instead.
 */
public class V3DoExerciseDetailsModel<T> extends BaseModel<T> {

    /**
     * Sends the paper id under the key id.
     */
    public void paper_xin_get_paper_data(Context mContext, String paperId
            , ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observerListener) {
        // 地址参数
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("id", paperId));
        // Both reads call AppPreferences.requireInstance, so the preferences instance must be
        // available before this method runs.
        pairs.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        Observable observable = ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_data, pairs), paperId, AppPreferences.requireInstance().getAppUserId());
        // Only this request passes true as the first flag to subscribe; the other two pass false.
        subscribe(mContext, observable, observerListener, observableTransformer, true, false, "");
    }

    public void paper_xin_get_paper_create(Context mContext,
                                           String type,
                                           String paper_id,
                                           ObservableTransformer<T, T> observableTransformer,
                                           ObserverResponseListener observerListener) {
        // 地址参数
        List<NameValuePair> pairs = new ArrayList<>();
        // The three pairs go in the order type, paper_id, app_user_id, which matches the order of
        // requestByPaperType's arguments below.
        pairs.add(new BasicNameValuePair("type", type));
        pairs.add(new BasicNameValuePair("paper_id", paper_id));
        pairs.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        Observable observable = ApiClient.getService().requestByPaperType(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_create, pairs)
                , type
                , paper_id
                , AppPreferences.requireInstance().getAppUserId()

        );
        // The result reaches the listener asynchronously; nothing is returned.
        subscribe(mContext, observable, observerListener, observableTransformer, false, false, "");

    }

    /**
     * Shares requestById with the details request; only the endpoint differs, and id is the paper
     * id passed in by the presenter.
     */
    public void paper_xin_get_paper_buy(Context mContext,
                                        String id,
                                        ObservableTransformer<T, T> observableTransformer,
                                        ObserverResponseListener observerListener) {
        // 地址参数
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("id", id));
        pairs.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        Observable observable = ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_buy, pairs), id, AppPreferences.requireInstance().getAppUserId());
        subscribe(mContext, observable, observerListener, observableTransformer, false, false, "");
    }
}
