/*
 * Builds and sends the home page's HTTP requests, one method per endpoint. Each method hands its
 * observable of raw response strings to the inherited subscribe, together with the caller's
 * lifecycle transformer and response listener. Parsing is left entirely to the listener. Every
 * request includes the stored user id, and only the school news request takes paging input.
 */
package com.talvador.edu.main.tab1;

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

/**
 * Each method builds its parameters twice: as name/value pairs for resolveUrl, and as separate
 * arguments to the service method. Any added or changed parameter must be changed in both places.
 */
public class HomePageModel<T> extends BaseModel {

    //广告Banner
    public void banner_get_banner_list(Context context, String category,
                                       ObservableTransformer<T, T> transformer,
                                       ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("category_type", category));
        // app_user_id is read from AppPreferences on every call, so each request carries the
        // user id stored at that moment.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Reads the preference a second time for the service argument. The pair list and the
        // argument can differ only if the stored id changes between the two reads.
        Observable<String> objectObservable = ApiClient.getService().requestByCategoryType(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_banner_list, params), category, AppPreferences.requireInstance().getAppUserId());
        // Here the three trailing arguments are false, false and empty text.
        // banner_get_index_board_list differs by passing true first, and the sign-in and schedule
        // calls differ by passing true second along with a text.
        subscribe(context, objectObservable, listener, transformer, false, false, "");
    }

    //新闻一级分类列表
    public void news_get_parent_category_list(Context context, ObservableTransformer<T, T> transformer,
                                              ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // requestForUser is shared by the four endpoints that send only the user id. The endpoint
        // passed to resolveUrl is the only thing that tells them apart.
        Observable<String> objectObservable = ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.news_get_parent_category_list, params), AppPreferences.requireInstance().getAppUserId());
        subscribe(context, objectObservable, listener, transformer, false, false, "");
    }

    //逾见首页图标列表
    public void banner_get_index_board_list(Context context, ObservableTransformer<T, T> transformer,
                                            ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        // The board list is always requested with type 1. The same literal is passed again to
        // requestByType, so changing it means editing both places.
        params.add(new BasicNameValuePair("type", "1"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        Observable<String> objectObservable = ApiClient.getService().requestByType(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_index_board_list, params), "1", AppPreferences.requireInstance().getAppUserId());
        // The only call here that passes true as the fifth argument to subscribe.
        subscribe(context, objectObservable, listener, transformer, true, false, "");
    }

    //获取我的目标院校，专业列表
    public void school_get_user_school_target(Context context, ObservableTransformer<T, T> transformer,
                                              ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        Observable<String> objectObservable = ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.school_get_user_school_target, params), AppPreferences.requireInstance().getAppUserId());
        subscribe(context, objectObservable, listener, transformer, false, false, "");
    }

    //获取我的目标院校新闻
    public void school_get_school_news_list(Context context, String schoolId, String pageNo, ObservableTransformer<T, T> transformer,
                                            ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("school_id", schoolId));
        params.add(new BasicNameValuePair("page_no", pageNo));
        // Page size is fixed at 20, and the same literal is repeated in listBySchool's arguments.
        // pageNo is passed through as text without any check.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The arguments follow the same order as the pairs above: school id, page number, page
        // size, user id.
        Observable<String> objectObservable = ApiClient.getService().listBySchool(ApiClient.resolveUrl(ApiClient.Endpoint.school_get_school_news_list, params), schoolId, pageNo, "20", AppPreferences.requireInstance().getAppUserId());
        subscribe(context, objectObservable, listener, transformer, false, false, "");
    }

    //签到说明
    public void signin_get_sign_explain(Context context, ObservableTransformer<T, T> transformer,
                                        ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        Observable<String> objectObservable = ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.signin_get_sign_explain, params), AppPreferences.requireInstance().getAppUserId());
        // Together with banner_get_index_schedule, this is the only call that passes true as the
        // sixth argument and the non-empty text 正在加载... to subscribe.
        subscribe(context, objectObservable, listener, transformer, false, true, "正在加载...");
    }

    /**
     * Sends only the user id. The presenter reads nothing from this response beyond its code and
     * message.
     */
    public void banner_get_index_schedule(Context context,
                                          ObservableTransformer<T, T> transformer,
                                          ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        Observable<String> objectObservable = ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_index_schedule, params), AppPreferences.requireInstance().getAppUserId());
        subscribe(context, objectObservable, listener, transformer, false, true, "正在加载...");
    }

}
