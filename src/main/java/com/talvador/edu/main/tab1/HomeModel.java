/*
 * Builds and sends the home tab's network requests. Each method puts the request parameters,
 * including the current app user id from AppPreferences, into a form list. ApiClient.resolveUrl
 * combines that list with an endpoint, and the same values are passed again as arguments to the
 * ApiClient service method. The resulting call, the caller's observer and the transformer then go
 * to NetworkRequest.request. Results arrive only through the observer; nothing is returned.
 */
package com.talvador.edu.main.tab1;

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

/**
 * T only types the transformer that is passed through to request.
 */
public class HomeModel<T> extends NetworkRequest {

    public void loadBanners(Context context, String category_type, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {

        // The form list and the service-method arguments carry the same values, so a parameter
        // added or renamed here has to be changed in both places.
        List<NameValuePair> formParams = new ArrayList<>();
        formParams.add(new BasicNameValuePair("category_type", category_type));
        formParams.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient
                .getService().requestByCategoryType(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_banner_list, formParams), category_type, AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer,false, false,"");
    }

    public void loadHomeButtons(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> formParams = new ArrayList<>();
        // Board type is fixed at "1" and must match the "1" passed to requestByType below.
        formParams.add(new BasicNameValuePair("type", "1"));
        formParams.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // This is the only loader here that passes true as the first flag to request.
        request(context, ApiClient
                .getService().requestByType(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_index_board_list, formParams), "1", AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true, false,"");
    }

    /**
     * 加载排课
     */
    public void loadSchedule(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        // This loader and loadSignExplain are the only ones that set the second flag and pass the
        // text 正在加载... to request.
        List<NameValuePair> formParams = new ArrayList<>();
        formParams.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient
                .getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_index_schedule, formParams), AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, true,"正在加载...");
    }

    /**
     * 加载资讯
     */
    public void loadParentCategories(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> formParams = new ArrayList<>();
        formParams.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient
                .getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.news_get_parent_category_list, formParams), AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer,false, false,"");
    }

    /**
     * school_id and page_no are passed on exactly as given; nothing here checks them for null or
     * empty values.
     */
    public void loadSchoolNews(Context context, String school_id, String page_no, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> formParams = new ArrayList<>();
        formParams.add(new BasicNameValuePair("school_id", school_id));
        formParams.add(new BasicNameValuePair("page_no", page_no));
        // Page size is fixed at 20 and appears twice, in the form list and as the third
        // listBySchool argument, so both must be changed together.
        formParams.add(new BasicNameValuePair("page_size", "20"));
        formParams.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient
                .getService().listBySchool(ApiClient.resolveUrl(ApiClient.Endpoint.school_get_school_news_list, formParams), school_id, page_no, "20", AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer,false, false,"");
    }

    public void loadSchoolTarget(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> formParams = new ArrayList<>();
        formParams.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient
                .getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.school_get_user_school_target, formParams), AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer,false, false,"");
    }

    /**
     * Same shape as loadSchedule but with the sign-explain endpoint; the presenter parses its
     * result into a SignInEntity.
     */
    public void loadSignExplain(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> formParams = new ArrayList<>();
        formParams.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient
                .getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.signin_get_sign_explain, formParams), AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, true,"正在加载...");
    }
}
