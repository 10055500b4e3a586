/*
 * Builds and sends the request for one page of point records. The type, the page, a fixed page
 * size of 20 and the stored user id go into a name/value list that ApiClient.resolveUrl turns into
 * the endpoint URL. The same values also go to listByType as separate arguments.
 * NetworkRequest.request runs the call with the given transformer and delivers the result to the
 * observer.
 */
package com.talvador.edu.main.tab5.integral;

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

public class IntegralModel<T> extends NetworkRequest {

    public void requestIntegralList(Context context, String type, String page_no, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at "20" here and repeated in the listByType call below; the two
        // must stay equal.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String endUrl = ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_integral_list, params);
        request(context,
                ApiClient.getService().listByType(endUrl, type, page_no, "20", AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");

    }
}
