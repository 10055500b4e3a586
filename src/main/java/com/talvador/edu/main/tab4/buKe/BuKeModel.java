/*
 * Issues the form's two network calls: fetching the category lists and creating a consult request.
 * Each builds name-value params that include the stored app user id. It resolves the endpoint URL
 * with those params, then passes the service Observable to NetworkRequest.request along with the
 * caller's observer and transformer.
 */
package com.talvador.edu.main.tab4.buKe;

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

public class BuKeModel<T> extends NetworkRequest {
    public void fetchCategories(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.consult_get_consult_category_list, params);
        // The user id is sent twice: once in the resolved URL params and once as a separate
        // argument to requestForUser.
        request(context, ApiClient.getService().requestForUser(url, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }

    public void postConsult(Context context, String name, String phone, String type, String time, String area,ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("name" , name));
        params.add(new BasicNameValuePair("phone" , phone));
        params.add(new BasicNameValuePair("type" , type));
        params.add(new BasicNameValuePair("time" , time));
        params.add(new BasicNameValuePair("area" , area));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.consult_get_consult_create, params);
        // The form values appear both in the URL params and as arguments to submitContactInfo.
        // This call differs from the fetch only in passing true as the first boolean flag.
        request(context, ApiClient.getService().submitContactInfo(url, name, phone, type, time, area ,AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, true, false, "");
    }
}
