/*
 * Builds one balance-list page request: the type, the page number, a page size of 20 and the
 * stored app user id. These values go into ApiClient.resolveUrl as name-value pairs and again as
 * listByType arguments, and request runs the call with the caller's schedulers transformer and
 * observer.
 */
package com.talvador.edu.main.tab5.balance;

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

public class BalanceModel<T> extends NetworkRequest {

    public void requestBalanceList(Context context, String type, String page_no, ObservableTransformer<T, T> schedulers, BaseObserver observerListener) {
        final List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("type", type));
        list.add(new BasicNameValuePair("page_no", page_no));
        // The page size 20 appears here and again as a literal in the listByType call below, so
        // the two must change together.
        list.add(new BasicNameValuePair("page_size", "20"));
        // requireInstance reads the user id from AppPreferences, and it is read once here and once
        // more in the call below.
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().listByType(
                ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_balance_list, list),
                type, page_no, "20", AppPreferences.requireInstance().getAppUserId()),
                observerListener, schedulers, false, false, "");
    }
}
