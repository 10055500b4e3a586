/*
 * Issues the network calls for the school tab: hot schools, school categories, the logged-in
 * user's target school, and an update of that target's student-talk text. Each method reads the
 * app user id from AppPreferences and resolves an endpoint URL from its name-value pairs through
 * ApiClient. It then hands the call, the caller's transformer and the caller's observer to the
 * inherited request(), and results reach the caller only through that observer.
 */
package com.talvador.edu.main.tab3;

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

public class SchoolModel<T> extends NetworkRequest {
    /**
     * 加载热点学校列表。
     *
     * @param context          上下文
     * @param transformer      RxJava Lifecycle 转换器
     * @param observerListener 回调监听器
     */
    public void loadHotSchools(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        // The pairs list holds only the app user id and is used to resolve the URL; the same id is
        // passed again to requestForUser.
        List<NameValuePair> stringList = new ArrayList<NameValuePair>();
        stringList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(
                        ApiClient.Endpoint.school_get_hot_school_list, stringList), AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, ""
        );

    }

    /**
     * 加载学校分类列表。
     *
     * @param context          上下文
     * @param transformer      RxJava Lifecycle 转换器
     * @param observerListener 回调监听器
     */
    public void loadCategories(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        // Same shape as loadHotSchools; only the endpoint differs.
        List<NameValuePair> stringList = new ArrayList<NameValuePair>();
        stringList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(
                        ApiClient.Endpoint.school_get_school_category_list, stringList), AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, ""
        );

    }

    /**
     * 更新当前登录用户高考目标学校相关内容
     *
     * @param context          上下文
     * @param contents         学生说
     * @param transformer      RxJava Lifecycle 转换器
     * @param observerListener 回调监听器
     */
    public void updateSchoolTalk(Context context, String id, String contents, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        // The id, contents and app user id go into the URL pairs and are also passed to
        // submitContentsById as separate arguments, in that order.
        List<NameValuePair> stringList = new ArrayList<NameValuePair>();
        stringList.add(new BasicNameValuePair("id", id));
        stringList.add(new BasicNameValuePair("contents", contents));
        stringList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // This is the only request in the file that passes true as the first flag to request();
        // all the others pass false.
        request(context, ApiClient.getService().submitContentsById(ApiClient.resolveUrl(
                        ApiClient.Endpoint.school_get_user_school_tallk_update, stringList), id, contents, AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true, false, ""
        );

    }

    /**
     * 加载当前登录用户目标学校
     *
     * @param context          上下文
     * @param transformer      RxJava Lifecycle 转换器
     * @param observerListener 回调监听器
     */
    public void loadUserSchoolTarget(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        // As in loadHotSchools, the only parameter is the app user id, which goes both into the
        // URL pairs and into the requestForUser argument.
        List<NameValuePair> stringList = new ArrayList<NameValuePair>();
        stringList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(
                        ApiClient.Endpoint.school_get_user_school_target, stringList), AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, ""
        );

    }
}
