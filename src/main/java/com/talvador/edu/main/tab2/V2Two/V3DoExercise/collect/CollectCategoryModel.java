/*
 * Builds the three category-list requests for the collect, wrong-answer and submitted screens and
 * hands each to the inherited NetworkRequest.request together with the caller's observer and
 * transformer. Every method sends the same two values, status and the current app user id, and
 * they differ only in which ApiClient endpoint they resolve. The model keeps no state, so the
 * calls may come in any order.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.collect;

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

public class CollectCategoryModel<T> extends NetworkRequest<T> {



    public CollectCategoryModel() {
    }

    /*请求提交的分类信息*/
    public void requestSubmitCategories(Context context, String status, ObservableTransformer<T, T> trans, BaseObserver baseObserver) {
        // The same status and user id go into the URL parameters given to resolveUrl and also as
        // separate arguments to requestByStatus, so both carry the values.
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("status", status));
        requestParams.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));

        // When called from CollectSelectTypePresenter, trans is the view's provideTransformer
        // result, so the request is tied to that view's lifecycle.
        request(context, ApiClient.getService().requestByStatus(
                ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_submit_category, requestParams),
                status,
                App.getAppUserId()
        ), baseObserver, trans, false, false, "");
    }

    /*请求错题的分类信息*/
    public void requestWrongCategories(Context context, String status, ObservableTransformer<T, T> trans, BaseObserver baseObserver) {
        // Same as requestSubmitCategories but aimed at the wrong-answer category endpoint.
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("status", status));
        requestParams.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));

        request(context, ApiClient.getService().requestByStatus(
                ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_wrong_category, requestParams),
                status,
                App.getAppUserId()
        ), baseObserver, trans, false, false, "");
    }

    /*请求收藏的分类信息*/
    public void requestCollectCategories(Context context, String status, ObservableTransformer<T, T> trans, BaseObserver baseObserver) {
        // Same pattern again, for the collected-question category endpoint.
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        requestParams.add(new BasicNameValuePair("status", status));
        requestParams.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));

        request(context, ApiClient.getService().requestByStatus(
                ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_question_collect_category, requestParams),
                status,
                App.getAppUserId()
        ), baseObserver, trans, false, false, "");
    }


}
