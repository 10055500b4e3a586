/*
 * Sends the two requests of the official-notice tab: a paged news list filtered by category, title
 * and order, and the user's official-notification list. Each method gathers name/value pairs,
 * turns them into a URL with ApiClient.resolveUrl, and calls the matching service method. It then
 * passes the resulting stream to BaseModel.subscribe, together with the caller's transformer and
 * listener, and the listener receives the response.
 */
package com.talvador.edu.main.tab1.v2OfficialNotice;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseModel;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * T only fixes the type of the transformer the caller passes in.
 */
public class V2OfficialNoticeModel<T> extends BaseModel {

    /**
     * 新的信息接口
     */
    public void news_get_news_list_v2(Context context, String category_id, String title, String order_type, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("category_id", category_id));
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("order_type", order_type));
        params.add(new BasicNameValuePair("page_no", page_no));
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The values in params only build the URL through resolveUrl; the service call takes them
        // again as separate arguments, so each one, including the page size of 20, must be changed
        // in both places.
        subscribe(context, ApiClient.getService().listByCategoryTitleAndOrder(ApiClient.resolveUrl(ApiClient.Endpoint.news_get_news_list_v2, params), category_id, title, order_type, page_no, "20", AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    /**
     * 官方通知
     */
    public void news_get_official_notification_list(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        List<NameValuePair> params = new ArrayList<>();
        // The notification list takes no filters or paging, so only the stored user id goes into
        // the URL and the call.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Apart from the endpoint, this differs from the news request by passing true, not false,
        // as the first flag to subscribe.
        subscribe(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.news_get_official_notification_list, params), AppPreferences.requireInstance().getAppUserId()), listener, transformer, true, false, "");
    }
}
