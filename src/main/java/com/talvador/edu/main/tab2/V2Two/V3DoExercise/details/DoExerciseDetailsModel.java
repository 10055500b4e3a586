/*
 * Builds the three network requests behind the paper details screen: fetching a paper's data,
 * creating an exam paper of a given type, and buying a paper. Each method collects its query
 * pairs, always including the stored app user id, and resolves an endpoint URL from them. It then
 * hands the resulting call, the caller's transformer and the observer to the inherited request
 * method. Only fetchPaperData passes true as the first boolean flag; the other two pass false.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.details;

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
 * T only ties the transformer to the inherited request; the presenter creates this class without a
 * type argument.
 */
public class DoExerciseDetailsModel<T> extends NetworkRequest<T> {

    public void fetchPaperData(Context mContext, String id, ObservableTransformer<T, T> transformer, BaseObserver observer) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The id and user id go both into the URL pairs and, separately, as service arguments,
        // each read again from the same preferences instance.
        request(mContext, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_data, params),
                id, AppPreferences.requireInstance().getAppUserId()), observer, transformer, true, false, "");
    }

    public void createPaper(Context mContext, String type, String paper_id, ObservableTransformer<T, T> transformer, BaseObserver observer) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("paper_id", paper_id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(mContext, ApiClient.getService().requestByPaperType(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_create, params),
                type, paper_id, AppPreferences.requireInstance().getAppUserId()), observer, transformer, false, false, "");
    }

    //    /paper/xin_get_paper_buy
//    购买付费试卷
    public void fetchPaperBuy(Context mContext, String id, ObservableTransformer<T, T> transformer, BaseObserver observer) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(mContext, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_buy, params),
                id, AppPreferences.requireInstance().getAppUserId()), observer, transformer, false, false, "");
    }

}
