/*
 * Builds the request for one page of the current user's praise list and hands it, together with
 * the caller's observer and lifecycle transformer, to the inherited request method. The page size
 * is fixed at 20, and the user id is read from AppPreferences each time a page is requested.
 */
package com.talvador.edu.main.tab1.v2Circle.message.myZan;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ZanListModel<T> extends NetworkRequest {

    public void fetchPraiseList(Context context, String page_no, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        // These same page, size and user values are passed again as separate arguments to listPage. Keep
        // both in step.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("page_no", page_no));
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The URL comes from resolveUrl, which takes the endpoint constant and the parameter list;
        // the remaining arguments are passed to request unchanged.
        request(context,
                ApiClient.getService().listPage(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_my_praise_v2, params), page_no, "20", AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }
}
