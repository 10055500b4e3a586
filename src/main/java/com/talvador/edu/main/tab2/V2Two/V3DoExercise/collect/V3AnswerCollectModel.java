/*
 * Builds and starts the three category requests for the collect screen. Each method puts the
 * status and the current app user id into name/value pairs and has ApiClient resolve the endpoint
 * URL from them. It also passes the same two values directly to the service's requestByStatus,
 * then hands the resulting Observable to BaseModel.subscribe with the caller's transformer and
 * listener. The three methods differ only in their endpoint constant.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.collect;

import android.content.Context;

import com.talvador.edu.App;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseModel;
import com.talvador.edu.base.ObserverResponseListener;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * T is the element type of the lifecycle transformer that is passed through to
 * BaseModel.subscribe.
 */
public class V3AnswerCollectModel<T> extends BaseModel<T> {

    public void paper_xin_get_paper_wrong_category(Context mContext,
                                                   String status,
                                                   ObservableTransformer<T, T> observableTransformer,
                                                   ObserverResponseListener observerListener
    ) {
        // 地址参数
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("status", status));
        // The user id is read again in the service call below, so both reads must see the same
        // logged-in user for the URL and the arguments to agree.
        pairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Observable observable = ApiClient.getService().requestByStatus(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_wrong_category, pairs), status, App.getAppUserId());
        // Nothing is returned; the response reaches observerListener through BaseModel.subscribe.
        subscribe(mContext, observable, observerListener, observableTransformer, false, false, "");
    }

    public void paper_xin_get_question_collect_category(Context mContext,
                                                        String status,
                                                        ObservableTransformer<T, T> observableTransformer,
                                                        ObserverResponseListener observerListener
    ) {
        // 地址参数
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("status", status));
        pairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // Identical to the wrong-category request except for the endpoint constant.
        Observable observable = ApiClient.getService().requestByStatus(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_question_collect_category, pairs), status, App.getAppUserId());
        subscribe(mContext, observable, observerListener, observableTransformer, false, false, "");
    }

    public void paper_xin_get_paper_submit_category(Context mContext,
                                                        String status,
                                                        ObservableTransformer<T, T> observableTransformer,
                                                        ObserverResponseListener observerListener
    ) {
        // 地址参数
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("status", status));
        pairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // Also identical apart from the endpoint, so a change to the parameters must be repeated
        // in all three methods.
        Observable observable = ApiClient.getService().requestByStatus(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_submit_category, pairs), status, App.getAppUserId());
        subscribe(mContext, observable, observerListener, observableTransformer, false, false, "");
    }

}
