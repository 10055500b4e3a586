/*
 * Builds the two network requests for the current user and hands them to NetworkRequest.request
 * with the caller's observer and transformer. The user id is read from AppPreferences on each
 * call. Every query value goes into the parameter list given to ApiClient.resolveUrl and is also
 * passed as its own argument to the service method.
 */
package com.talvador.edu.main.tab5.mySchool;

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

public class MySchoolModel<T> extends NetworkRequest {

    //加载学校信息
    public void requestSchool(Context context, ObservableTransformer<T, T> transformer, BaseObserver listener) {
        List<NameValuePair> params = new ArrayList<>();
        // The same user id is also passed as the second argument of requestForUser.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService()
                .requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.school_get_user_school_target, params), AppPreferences.requireInstance().getAppUserId()),
                listener, transformer, false, false, "");

    }

    //加载我的院校列表
    public void requestPage(Context context, String pageNo, ObservableTransformer<T, T> transformer, BaseObserver listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no", pageNo));
        // The page size of 20 appears both here and in the listPage call below, so both must
        // change together.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService()
                .listPage(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_my_school, params)
                        , pageNo
                        , "20"
                        , AppPreferences.requireInstance().getAppUserId()),
                listener, transformer, false, false, "");

    }
}
