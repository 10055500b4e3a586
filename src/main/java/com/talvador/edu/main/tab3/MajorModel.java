/*
 * Builds and sends the two network requests behind the major page: the majors of one category, and
 * the list of parent categories. Each method gathers its query pairs and has ApiClient resolve the
 * endpoint URL from them. It then passes the resulting call to the inherited request() with the
 * caller's lifecycle transformer and observer, so the response reaches the caller only through
 * that observer.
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

public class MajorModel<T> extends NetworkRequest {

    /**
     * 加载指定分类下的专业列表。
     *
     * @param context        上下文
     * @param categoryId     分类 ID
     * @param transformer    RxJava Lifecycle 转换器
     * @param observerListener  回调监听器
     */
    public void loadMajors(Context context, String categoryId, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        // The pairs are used only to resolve the URL; the same category id and app user id are
        // also passed to requestById as separate arguments.
        List<NameValuePair> stringList = new ArrayList<NameValuePair>();
        stringList.add(new BasicNameValuePair("id", categoryId));
        stringList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(
                        ApiClient.Endpoint.major_get_major_list, stringList), categoryId, AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, ""
        );

    }

    /**
     * 加载父级专业分类列表。
     *
     * @param context          上下文
     * @param transformer      RxJava Lifecycle 转换器
     * @param observerListener 回调监听器
     */
    public void loadParentMajors(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        // Only the app user id is sent here; the parent category list takes no category id.
        List<NameValuePair> stringList = new ArrayList<NameValuePair>();
        stringList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(
                        ApiClient.Endpoint.major_get_parent_major_list, stringList), AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, ""
        );

    }
}
