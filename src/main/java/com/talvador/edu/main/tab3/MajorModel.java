package com.talvador.edu.main.tab3;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.h0_2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.b0_2;
import org.apache.http.message.h_2;

/**
 * Major list requests. Each one gives resolveUrl a parameter list holding the same values that are
 * passed as call arguments. When adding a parameter, keep both in step.
 */
public class MajorModel<T> extends NetworkRequest {

    /**
     * 加载指定分类下的专业列表。
     *
     * @param context        上下文
     * @param categoryId     分类 ID
     * @param transformer    RxJava Lifecycle 转换器
     * @param observerListener  回调监听器
     */
    public void loadMajors(Context context, String categoryId, h0_2<T, T> transformer, BaseObserver observerListener) {
        List<b0_2> stringList = new ArrayList<b0_2>();
        // Request parameters: the category id plus the current app user id.
        stringList.add(new h_2("id", categoryId));
        stringList.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // These list loads pass false in the first flag after the transformer. Only the
        // student-talk update in SchoolModel passes true.
        request(context, ApiClient.getService().getMajorList(ApiClient.resolveUrl(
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
    public void loadParentMajors(Context context, h0_2<T, T> transformer, BaseObserver observerListener) {
        List<b0_2> stringList = new ArrayList<b0_2>();
        // The parent list is keyed only by the app user id.
        stringList.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().getParentMajorList(ApiClient.resolveUrl(
                        ApiClient.Endpoint.major_get_parent_major_list, stringList), AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, ""
        );

    }
}
