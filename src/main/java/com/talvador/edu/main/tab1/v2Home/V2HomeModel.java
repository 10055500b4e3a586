/*
 * Builds and sends the home tab's network requests. Each method collects its query fields, always
 * including the current app user id from AppPreferences, into a NameValuePair list.
 * ApiClient.resolveUrl combines that list with an endpoint, and the same values are passed again
 * as separate arguments to an ApiClient service method. The resulting call goes to the inherited
 * request together with the caller's observer and transformer. Only the three trailing request
 * arguments vary: loadSchedule and loadHotCourses pass false, true and a loading text,
 * updateSchoolTalk passes true, false and "", and all the rest pass false, false and "".
 */
package com.talvador.edu.main.tab1.v2Home;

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
 * T only types the transformer parameter. The presenter holds this model as a raw type and passes
 * in the view's generic transformer.
 */
public class V2HomeModel<T> extends NetworkRequest {


    /**
     * 加载banner轮播图
     *
     * @param category_type       类型
     */
    public void loadBanners(Context context, String category_type, ObservableTransformer<T, T> transformer,
                            BaseObserver observerListener) {

        // category_type is passed the same way, once in params and once as a direct argument to
        // requestByCategoryType.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("category_type", category_type));
        // The user id is read from AppPreferences twice per request, once here for the URL params
        // and once as the service argument, and the two reads must agree.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestByCategoryType(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_banner_list_v3, params),
                category_type, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }


    /**
     * 加载首页板块列表
     */
    public void loadIndexBoard(Context context, String type, ObservableTransformer<T, T> transformer,
                               BaseObserver observerListener) {

        List<NameValuePair> params = new ArrayList<>();
        // The type value and user id go both into the URL params and into requestByType, mirroring
        // loadBanners.
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestByType(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_index_board_list,
                params), type, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer,
                false, false, "");
    }


    /**
     * 加载首页日程
     */
    public void loadSchedule(Context context, ObservableTransformer<T, T> transformer,
                             BaseObserver observerListener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // This is one of the two methods that pass true as the second flag, together with a
        // loading message. loadScheduleV2 asks the v2 endpoint with the same params but passes
        // false, false and "".
        request(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_index_schedule,
                params), AppPreferences.requireInstance().getAppUserId()), observerListener, transformer,
                false, true, "正在加载...");
    }

    public void loadScheduleV2(Context context, ObservableTransformer<T, T> transformer,
                               BaseObserver observerListener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Same params and service method as loadSchedule; only the endpoint and the trailing
        // request arguments differ.
        request(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_index_schedule_v2,
                params), AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

    public void loadHotCourses(Context context, ObservableTransformer<T, T> transformer,
                               BaseObserver observerListener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Sends only the user id and passes true as the second flag with a loading message, like
        // loadSchedule.
        request(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_hot_course_data,
                params), AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, true, "正在加载...");
    }

    public void loadParentCategories(Context context, ObservableTransformer<T, T> transformer,
                                     BaseObserver observerListener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Sends only the user id, with both flags false and no message.
        request(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.news_get_parent_category_list,
                params), AppPreferences.requireInstance().getAppUserId()), observerListener, transformer,
                false, false, "");
    }

    public void loadSchoolNews(Context context, String school_id, String page_no,ObservableTransformer<T, T> transformer,
                               BaseObserver observerListener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("school_id", school_id));
        // page_no is forwarded exactly as the caller gives it, with no parsing or range check
        // here.
        params.add(new BasicNameValuePair("page_no", page_no));
        // The page size of 20 appears both here and as a literal argument to listBySchool below,
        // so changing it means changing both. For example, page_no "3" asks for the page of up to
        // 20 items that the server numbers 3.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().listBySchool(ApiClient.resolveUrl(ApiClient.Endpoint.
                school_get_school_news_list,params),school_id,page_no,"20",
                AppPreferences.requireInstance().getAppUserId()), observerListener, transformer,
                false, false, "");
    }

    /**
     * The only method in this class that passes true as the first request flag. The contents text
     * is sent verbatim, both in the params and as the submitContentsById argument.
     */
    public void updateSchoolTalk(Context context, String id, String contents,ObservableTransformer<T, T> transformer,
                               BaseObserver observerListener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("contents", contents));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().submitContentsById(ApiClient.resolveUrl(ApiClient.Endpoint.
                school_get_user_school_tallk_update,params),id,contents,
                AppPreferences.requireInstance().getAppUserId()), observerListener, transformer,
                true, false, "");
    }

    public void loadSchoolTarget(Context context,ObservableTransformer<T, T> transformer,
                                 BaseObserver observerListener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Uses the same requestForUser shape as the schedule and hot-course calls; only the
        // endpoint differs.
        request(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.
                school_get_user_school_target,params),AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }
}
