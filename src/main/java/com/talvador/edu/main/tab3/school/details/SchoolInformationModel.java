/*
 * Builds and sends the school details screen's network requests. Each method puts its query values
 * into a NameValuePair list and turns that list and an endpoint into a URL through
 * ApiClient.resolveUrl. It then calls an ApiClient service method with the same values as separate
 * arguments, and NetworkRequest.request runs the call with the caller's transformer and observer.
 * Every request includes the current app user id from AppPreferences, which is read once for the
 * URL list and again for the service arguments.
 */
package com.talvador.edu.main.tab3.school.details;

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

public class SchoolInformationModel<T> extends NetworkRequest {

    /**
     * Collect status and talk count both send school_id and the user id through requestBySchool;
     * only the endpoint differs.
     */
    public void requestCollectStatus(Context context, String school_id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("school_id", school_id));
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestBySchool(
                ApiClient.resolveUrl(ApiClient.Endpoint.school_get_school_collect, list), school_id, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer
                , false, false, "");
    }

    /**
     * Both detail requests send the school id under the key "id" rather than "school_id". They
     * pass true as the first request flag, where the other three methods pass false.
     */
    public void requestSchoolDetails(Context context, String school_id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("id", school_id));
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestById(
                ApiClient.resolveUrl(ApiClient.Endpoint.school_get_school_data, list), school_id, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer
                , true, false, "");
    }

    /**
     * Same parameters as requestSchoolDetails, sent to the v2 data endpoint.
     */
    public void requestSchoolDetailsV2(Context context, String school_id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("id", school_id));
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestById(
                ApiClient.resolveUrl(ApiClient.Endpoint.school_get_school_data_v2, list), school_id, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer
                , true, false, "");
    }

    public void requestNewsList(Context context, String school_id, String page_num, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("school_id", school_id));
        list.add(new BasicNameValuePair("page_no", page_num));
        // The page size 20 is fixed here and again in the service arguments below, so changing it
        // means editing both places. page_num is passed through unchanged.
        list.add(new BasicNameValuePair("page_size", "20"));
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().listBySchool(
                ApiClient.resolveUrl(ApiClient.Endpoint.school_get_school_news_list, list), school_id, page_num, "20", AppPreferences.requireInstance().getAppUserId()), observerListener, transformer
                , false, false, "");
    }

    /**
     * Backs the presenter's loadTalkCount: it sends school_id and the user id to the
     * school_get_user_school_tallk_create endpoint.
     */
    public void requestTalkCreate(Context context, String school_id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("school_id", school_id));
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestBySchool(
                ApiClient.resolveUrl(ApiClient.Endpoint.school_get_user_school_tallk_create, list), school_id, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer
                , false, false, "");
    }

}
