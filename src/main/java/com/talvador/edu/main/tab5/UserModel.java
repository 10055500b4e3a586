/*
 * Builds and sends the request for the current user's data. Threading is left to the caller's
 * transformer and result handling to the caller's observer.
 */
package com.talvador.edu.main.tab5;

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

public class UserModel<T> extends NetworkRequest {
    /**
     * 获取用户信息
     */
    public void requestUserData(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The stored app user id is sent twice: once in the app_user_id parameter passed with the
        // user_get_data endpoint to resolveUrl, and again as a separate argument to
        // requestForUser.
        request(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_data,params), AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }
}
