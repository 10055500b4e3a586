/*
 * Sends the two purchase requests for this screen through the inherited request helper. Each
 * method builds a parameter list of the given id string and the stored app user id, resolves its
 * endpoint URL with that list, and also passes the id and user id directly to requestById. The
 * caller's transformer and observer go along unchanged, so any result or error reaches the
 * observer.
 */
package com.talvador.edu.main.tab4.details.goBuy;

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

public class GoBuyModel<T> extends NetworkRequest {
    /**
     * id is one course id. The app user id is read from AppPreferences on every call, so it
     * reflects whichever user is stored at that moment.
     */
    public void requestBuyInfo(Context mContext, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        // Both the URL parameter and the requestById argument read the user id separately. Each
        // call reads it again instead of reusing one value.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(
                mContext,
                ApiClient.getService().requestById(
                        ApiClient.resolveUrl(ApiClient.Endpoint.course_get_course_buy, params),
                        id,
                        AppPreferences.requireInstance().getAppUserId()
                ),
                observerListener,
                transformer,
                true,
                false,
                ""
        );
    }

    /**
     * ids is the comma-terminated string built by the activity. It is sent as-is in the "id"
     * parameter, with its trailing comma.
     */
    public void requestCreateOrder(Context mContext, String ids, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", ids));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(
                mContext,
                ApiClient.getService().requestById(
                        ApiClient.resolveUrl(ApiClient.Endpoint.course_get_course_order_create, params),
                        ids,
                        AppPreferences.requireInstance().getAppUserId()
                ),
                observerListener,
                transformer,
                true,
                false,
                ""
        );
    }
}
