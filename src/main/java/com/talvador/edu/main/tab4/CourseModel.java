/*
 * Builds and sends the four course tab requests: banners, home buttons, top-level course
 * categories and hot courses. Each method puts its query values into a NameValuePair list for
 * ApiClient.resolveUrl and also passes the same values straight to the service call. The
 * Observable goes through NetworkRequest.request with the caller's lifecycle transformer and
 * observer. The observer receives the raw response, and the presenter parses it.
 */
package com.talvador.edu.main.tab4;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CourseModel<T> extends NetworkRequest {

    /**
     * 功能：获取页面Banner图
     *
     * @param category_type 图片类型
     */
    public void getBannerList(Context context, String category_type, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        // category_type is sent both in the resolved URL parameters and as a direct argument, so
        // both must get the same value.
        List<NameValuePair> paramList = new ArrayList<>();
        paramList.add(new BasicNameValuePair("category_type", category_type));
        // The current app user id is read from AppPreferences on each call. It is read again for
        // the service argument below, so the two reads happen separately.
        paramList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,
                ApiClient.getService().requestByCategoryType(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_banner_list, paramList), category_type, AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

    /**
     * 功能：获取功能模块按键
     */
    public void getIndexBoardList(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> paramList = new ArrayList<>();
        // The board type "2" is hard-coded here and again in the requestByType call, so the two
        // must change together.
        paramList.add(new BasicNameValuePair("type", "2"));
        paramList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,
                ApiClient.getService().requestByType(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_index_board_list, paramList), "2", AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

    /**
     * 功能：获取课程分类列表
     */
    public void getCategoryList(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> paramList = new ArrayList<>();
        // Categories and hot courses are filtered only by the user id, and they differ only in
        // endpoint.
        paramList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,
                ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.course_get_course_parent_category_list, paramList), AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

    /**
     * 热门课程列表
     */
    public void getCourseList(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> paramList = new ArrayList<>();
        paramList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,
                ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.course_get_hot_course_list, paramList), AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

}
