/*
 * Builds the HTTP requests behind the message center. Each method gathers its query values, turns
 * them into an endpoint URL with ApiClient.resolveUrl, and passes the matching service call to the
 * inherited request method together with the caller's observer and lifecycle transformer. The user
 * id is read from AppPreferences on every call rather than stored, so each request uses the id
 * held at that moment. The three paged lists always ask for 20 rows.
 */
package com.talvador.edu.main.tab5.message.V2MessageCenter;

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

public class MessageCenterRequest<T> extends NetworkRequest {

    /**
     * The page number and the fixed page size of 20 are sent twice: once inside the resolved URL
     * and again as separate listPage arguments. A change to either value must touch both places.
     */
    public void fetchCommentList(Context context, String page, ObservableTransformer<T, T> composeTransformer,
                                 BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no", page));
        params.add(new BasicNameValuePair("page_size", "20"));
        // getAppUserId() is read again for the listPage argument below. Both reads need to return
        // the same id for the URL and the arguments to agree.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        String mUrl = ApiClient.resolveUrl(ApiClient.Endpoint.news_get_user_news_comment_list, params);

        request(context, ApiClient.getService()
                .listPage(mUrl, page,"20",AppPreferences.requireInstance().getAppUserId()),
                observerListener, composeTransformer, false, false, "");
    }

    /**
     * Takes no page. Only the user id goes into the URL and into requestForUser.
     */
    public void fetchMessageCenter(Context context, ObservableTransformer<T, T> composeTransformer,
                                    BaseObserver observerListener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        String mUrl = ApiClient.resolveUrl(ApiClient.Endpoint.user_get_message_center_v2, params);

        request(context, ApiClient.getService().requestForUser(mUrl,AppPreferences.requireInstance().getAppUserId()),
                observerListener, composeTransformer, false, false, "");
    }

    /**
     * Same shape as fetchCommentList, aimed at the order message endpoint.
     */
    public void fetchOrderMessages(Context context, String page_no, ObservableTransformer<T, T> composeTransformer,
                                 BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no", page_no));
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        String mUrl = ApiClient.resolveUrl(ApiClient.Endpoint.user_get_message_order_list, params);

        request(context, ApiClient.getService()
                .listPage(mUrl, page_no,"20",AppPreferences.requireInstance().getAppUserId()),
                observerListener, composeTransformer, false, false, "");
    }

    /**
     * Same shape again, for the system message endpoint.
     */
    public void fetchSystemMessages(Context context, String page_no, ObservableTransformer<T, T> composeTransformer,
                                      BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no", page_no));
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        String mUrl = ApiClient.resolveUrl(ApiClient.Endpoint.user_get_message_system_list, params);

        request(context, ApiClient.getService()
                .listPage(mUrl, page_no,"20",AppPreferences.requireInstance().getAppUserId()),
                observerListener, composeTransformer, false, false, "");
    }

    /**
     * This call and markAllOrderRead are the only two here that pass true as the first flag to
     * request; the other five pass false.
     */
    public void markAllRead(Context context, ObservableTransformer<T, T> composeTransformer,
                            BaseObserver observerListener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        String mUrl = ApiClient.resolveUrl(ApiClient.Endpoint.user_message_all_open, params);

        request(context, ApiClient.getService().requestForUser(mUrl,AppPreferences.requireInstance().getAppUserId()),
                observerListener, composeTransformer, true, false, "");
    }

    /**
     * The message id is passed as given, without a null or empty check. It goes both into the URL
     * parameters and into requestById.
     */
    public void markRead(Context context, String id, ObservableTransformer<T, T> composeTransformer,
                                       BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        String mUrl = ApiClient.resolveUrl(ApiClient.Endpoint.user_message_open, params);

        request(context, ApiClient.getService()
                .requestById(mUrl, id,AppPreferences.requireInstance().getAppUserId()),
                observerListener, composeTransformer, false, false, "");
    }

   /**
    * Order-side counterpart of markAllRead; it differs only in the endpoint.
    */
   public void markAllOrderRead(Context context, ObservableTransformer<T, T> composeTransformer,
                            BaseObserver observerListener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        String mUrl = ApiClient.resolveUrl(ApiClient.Endpoint.user_order_message_all_open, params);

        request(context, ApiClient.getService().requestForUser(mUrl,AppPreferences.requireInstance().getAppUserId()),
                observerListener, composeTransformer, true, false, "");
    }
}
