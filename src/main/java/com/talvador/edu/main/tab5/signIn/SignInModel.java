/*
 * Sends the three sign-in requests through the inherited request helper: the sign action, the sign
 * explanation and the signed-day list. Each method collects parameters as name-value pairs and
 * turns them into a URL with ApiClient.resolveUrl. It then passes the resulting call, the
 * observer, the lifecycle transformer and a loading message to request. The user id comes from
 * AppPreferences.requireInstance on every call.
 */
package com.talvador.edu.main.tab5.signIn;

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

public class SignInModel<T> extends NetworkRequest {

    /*
     * 签到操作
     */
    public void signIn(Context context, ObservableTransformer<T, T> lifecycle,
                             BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        // The user id goes into the URL parameters here and is also passed separately as the
        // second argument to requestForUser.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Only this request passes true as the first flag to request; the other two pass false,
        // and all three pass true as the second flag.
        request(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.signin_get_sign_action, params),
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, lifecycle, true, true, "正在加载...");
    }

    /*
     * 获取签到説明
     */
    public void getSignExplain(Context context, ObservableTransformer<T, T> lifecycle,
                               BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.signin_get_sign_explain, params),
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, lifecycle, false, true, "正在加载...");
    }

    /*
     * 获取签到列表
     */
    public void getSignList(Context context, String day, ObservableTransformer<T, T> lifecycle, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        // The day text goes into the URL parameters and is also passed as its own argument to
        // requestByDay. Callers pass either an empty string or year-month text with an unpadded
        // month, such as a month of 3 sent as "-3".
        params.add(new BasicNameValuePair("day", day));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestByDay(
                        ApiClient.resolveUrl(ApiClient.Endpoint.signin_get_sign_list, params), day,
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, lifecycle, false, true, "正在加载...");
    }

}
