/*
 * Loads the current user's data. The stored app user id goes into a parameter list that
 * ApiClient.resolveUrl turns into a string, which is passed as the authorization argument of
 * requestForUser together with the same id. The resulting observable is handed to
 * BaseModel.subscribe with the caller's lifecycle transformer and listener.
 */
package com.talvador.edu.main.tab5;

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

public class MineModel<T> extends BaseModel {

    /**
     * 我的页面数据
     */
    public void user_get_data(Context context, ObservableTransformer<T, T> ts,
                              ObserverResponseListener listener) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The string built from the parameter list is used as the first argument of
        // requestForUser, named authorization, not as a request URL.
        String authorization = ApiClient.resolveUrl(ApiClient.Endpoint.user_get_data, list);

        Observable<String> observable = ApiClient.getService().requestForUser(authorization, AppPreferences.requireInstance().getAppUserId());
        // The two false flags and the empty string are passed to BaseModel.subscribe unchanged for
        // every call of this method.
        subscribe(context, observable, listener, ts, false, false, "");
    }
}
