/*
 * Builds the message-center summary request for the stored user id and passes it, with the
 * caller's transformer and listener, to BaseModel.subscribe.
 */
package com.talvador.edu.main.tab5.message;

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

public class MessageModel<T> extends BaseModel {
    /**
     * 获取消息分类列表
     */
    public void user_get_message_center(Context context,
                                        final ObservableTransformer<T, T> transformer,
                                        ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<>();
        // app_user_id is the only query parameter; the same id is read again as the second
        // argument to requestForUser.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.user_get_message_center, params);
        Observable observable = ApiClient.getService().requestForUser(url, AppPreferences.requireInstance().getAppUserId());
        // The flags and empty string match the V2 summary request in V2MessageCenterModel.
        subscribe(context, observable, observerResponseListener, transformer, false, false, "");
    }
}
