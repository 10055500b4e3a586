/*
 * Builds the seven network requests of the newer message center. Each method collects name-value
 * parameters ending with the stored app_user_id, lets ApiClient.resolveUrl turn an endpoint and
 * those parameters into a URL, and picks a service call by shape: requestForUser for user-only
 * calls, requestById for one message, listPage for paged lists. The resulting observable goes to
 * BaseModel.subscribe with the caller's transformer and listener, and nothing is kept between
 * calls.
 */
package com.talvador.edu.main.tab5.message.V2MessageCenter;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseModel;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class V2MessageCenterModel<T> extends BaseModel {
    /**
     * 获取消息分类列表
     */
    public void user_get_message_center_v2(Context context,
                                           final ObservableTransformer<T, T> transformer,
                                           ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        // The user id is read from AppPreferences here and again for the service call, so both
        // places see the value stored at call time.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.user_get_message_center_v2, params);
        Observable observable = ApiClient.getService().requestForUser(url, AppPreferences.requireInstance().getAppUserId());
        // The three flags and empty string are shared with the other read-only requests; only the
        // two mark-all-read methods pass true as the first flag.
        subscribe(context, observable, observerResponseListener, transformer, false, false, "");
    }

    /**
     * 系统消息标记为已读
     */
    public void user_message_all_open(Context context,
                                      final ObservableTransformer<T, T> transformer,
                                      ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.user_message_all_open, params);
        Observable observable = ApiClient.getService().requestForUser(url, AppPreferences.requireInstance().getAppUserId());
        // Marks all system messages of the user read; the request carries no message ids, only
        // app_user_id.
        subscribe(context, observable, observerResponseListener, transformer, true, false, "");
    }

    /**
     * 订单消息标记为已读
     */
    public void user_order_message_all_open(Context context,
                                            final ObservableTransformer<T, T> transformer,
                                            ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.user_order_message_all_open, params);
        Observable observable = ApiClient.getService().requestForUser(url, AppPreferences.requireInstance().getAppUserId());
        // Same shape as the system mark-all-read above, differing only in endpoint.
        subscribe(context, observable, observerResponseListener, transformer, true, false, "");
    }

    /**
     * 单条消息标记为已读
     */
    public void user_message_open(Context context, String id,
                                  final ObservableTransformer<T, T> transformer,
                                  ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        // The message id goes both into the URL parameters and in as requestById's second
        // argument.
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.user_message_open, params);
        Observable observable = ApiClient.getService().requestById(url, id, AppPreferences.requireInstance().getAppUserId());
        subscribe(context, observable, observerResponseListener, transformer, false, false, "");
    }

    /**
     * 系统消息记录列表
     */
    public void user_get_message_system_list(Context context, String page_no,
                                             final ObservableTransformer<T, T> transformer,
                                             ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        // page_no is passed through as text without checks; for page_no "3" the parameters become
        // page_no=3, page_size=20 and app_user_id, in that order.
        params.add(new BasicNameValuePair("page_no", page_no));
        // Page size is fixed at "20" and repeated as the literal passed to listPage, so changing
        // it means changing both strings.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.user_get_message_system_list, params);
        // listPage receives page number, size and user id separately from the URL that already
        // contains them.
        Observable observable = ApiClient.getService().listPage(url, page_no, "20", AppPreferences.requireInstance().getAppUserId());
        subscribe(context, observable, observerResponseListener, transformer, false, false, "");
    }

    /**
     * 订单消息记录列表
     */
    public void user_get_message_order_list(Context context, String page_no,
                                            final ObservableTransformer<T, T> transformer,
                                            ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no", page_no));
        // Same page size of 20 as the system list; the order list differs only in its endpoint.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.user_get_message_order_list, params);
        Observable observable = ApiClient.getService().listPage(url, page_no, "20", AppPreferences.requireInstance().getAppUserId());
        subscribe(context, observable, observerResponseListener, transformer, false, false, "");
    }


    /**
     * 评论消息列表
     */
    public void news_get_user_news_comment_list(Context context, String page_no,
                                                final ObservableTransformer<T, T> transformer,
                                                ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        // Comment messages come from a news endpoint but use the same paging parameters and
        // listPage call as the two message lists.
        params.add(new BasicNameValuePair("page_no", page_no));
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.news_get_user_news_comment_list, params);
        Observable observable = ApiClient.getService().listPage(url, page_no, "20", AppPreferences.requireInstance().getAppUserId());
        subscribe(context, observable, observerResponseListener, transformer, false, false, "");
    }
}
