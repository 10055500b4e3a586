/*
 * Builds the network calls for the circle list and for deleting, liking and focusing one item.
 * Each method packs its arguments plus the stored app user id into name-value pairs that
 * ApiClient.resolveUrl turns into the endpoint URL, passes the same values to a service method,
 * and hands the call, observer and transformer to the inherited request method. Responses reach
 * the caller only through the BaseObserver it supplies.
 */
package com.talvador.edu.main.tab5.issue;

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

public class IssueModel<T> extends NetworkRequest {

    public void requestMyCircles(Context context, String page_no, ObservableTransformer<T, T> transformer, BaseObserver baseObserver) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("page_no", page_no));
        // Page size is fixed at 20 here and again in the listPage arguments, so the two must stay
        // equal.
        params.add(new BasicNameValuePair("page_size", "20"));
        // Needs AppPreferences to be initialised; the user id is read again for the call below.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // The params list only feeds resolveUrl; the same values also go to listPage as separate
        // arguments.
        request(context, ApiClient.getService().listPage(
                ApiClient.resolveUrl(ApiClient.Endpoint.user_get_my_circle, params),
                page_no, "20", AppPreferences.requireInstance().getAppUserId()),
                baseObserver, transformer, false, false, "");

    }

    public void requestDelete(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver baseObserver) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // Delete, like and focus share this shape: id and user id resolved into the endpoint URL
        // and passed to requestById.
        request(context, ApiClient.getService().requestById(
                ApiClient.resolveUrl(ApiClient.Endpoint.user_get_circle_delete, params),
                id, AppPreferences.requireInstance().getAppUserId()),
                baseObserver, transformer, false, false, "");
    }

    public void requestLike(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver baseObserver) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().requestById(
                ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_like, params),
                id, AppPreferences.requireInstance().getAppUserId()
        ), baseObserver, transformer, false, false, "");
    }

    public void requestFocus(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver baseObserver) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().requestById(
                ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_focus, params),
                id, AppPreferences.requireInstance().getAppUserId()
        ), baseObserver, transformer, false, false, "");
    }

}
