/*
 * Wraps the two network calls behind the official-notice screens. Each method collects its query
 * values into a name-value list and lets ApiClient resolve the endpoint URL from that list. It
 * then passes the same values again to the service method and hands the resulting call to the
 * inherited request, together with the caller's lifecycle transformer and the observer that
 * receives the response.
 */
package com.talvador.edu.main.tab1.v2OfficialNotice;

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

public class OfficialNoticeModel<T> extends NetworkRequest {



    /**
     * page_no travels as a string, and the type parameter T serves only to type the transformer.
     */
    public void getNoticeList(Context context, String category_id, String title, String order_type,
                        String page_no, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> paramList = new ArrayList<>();
        paramList.add(new BasicNameValuePair("category_id", category_id));
        paramList.add(new BasicNameValuePair("title", title));
        paramList.add(new BasicNameValuePair("order_type", order_type));
        paramList.add(new BasicNameValuePair("page_no", page_no));
        // Page size is fixed at 20 here and again as a literal argument below, so both places must
        // change together.
        paramList.add(new BasicNameValuePair("page_size", "20"));
        paramList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().listByCategoryTitleAndOrder(
                ApiClient.resolveUrl(ApiClient.Endpoint.news_get_news_list_v2, paramList),
                category_id, title, order_type, page_no, "20", AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }



    public void getOfficialNoticeList(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {

        List<NameValuePair> paramList = new ArrayList<>();
        paramList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestForUser(
                ApiClient.resolveUrl(ApiClient.Endpoint.news_get_official_notification_list, paramList),
                AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true, false, "");
    }

}
