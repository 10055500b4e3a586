/*
 * Builds the three paper-list requests for the exercise tab and runs each through request, using
 * the caller's lifecycle transformer and observer. Each method puts its parameters, always
 * including the stored app user id, into a name/value list used to resolve the endpoint URL. It
 * also passes the same values as separate arguments to the service call.
 */
package com.talvador.edu.main.tab2.V2Two.V2DoExercise;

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
 * T is the element type passed through the transformer; the presenter uses this class raw.
 */
public class V2DoExerciseModel<T> extends NetworkRequest {
    public void requestExercises(Context context, String type_id, String category_id, String page_no, ObservableTransformer<T, T> transformer, BaseObserver baseObserver) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("type_id", type_id));
        params.add(new BasicNameValuePair("category_id", category_id));
        params.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at 20 in both the URL parameters and the service argument, so
        // page_no counts pages of 20 items.
        params.add(new BasicNameValuePair("page_size", "20"));
        // The user id is read from AppPreferences on every call rather than cached, so each
        // request uses the current stored value.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().listByCategoryAndType(ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_paper_list, params), type_id, category_id, page_no, "20", AppPreferences.requireInstance().getAppUserId()),
                baseObserver, transformer, false, false, "");
    }

    public void requestExerciseTypes(Context context, ObservableTransformer<T, T> transformer, BaseObserver baseObserver) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_paper_parent_category_list, params), AppPreferences.requireInstance().getAppUserId()),
                baseObserver, transformer, false, false, "");
    }

    public void requestCategories(Context context, ObservableTransformer<T, T> transformer, BaseObserver baseObserver) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The category request always asks for id "1", in both the URL parameters and the service
        // argument.
        params.add(new BasicNameValuePair("id", "1"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_paper_category_list, params), "1", AppPreferences.requireInstance().getAppUserId()),
                baseObserver, transformer, false, false, "");
    }

}
