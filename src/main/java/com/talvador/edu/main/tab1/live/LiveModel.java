/*
 * Sends the live room requests: one page of the room list, or a room join. Both methods put their
 * inputs and the current app user ID into name–value pairs and resolve an endpoint URL from them.
 * Each then passes a service call with the same values to the inherited request method, together
 * with the caller's observer and transformer.
 */
package com.talvador.edu.main.tab1.live;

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

public class LiveModel<T> extends NetworkRequest{

    public void getLiveList(Context context, String page_no, ObservableTransformer<T, T> transformer,
                                BaseObserver listener) {


        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at 20 here and again in the listPage call, so both must match.
        parameters.add(new BasicNameValuePair("page_size", "20"));
        parameters.add(new BasicNameValuePair("app_user_id",
                AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.room_get_list, parameters);

        // Unlike joinRoom, this call passes true as the first flag; both calls pass an empty
        // message.
        request(context,
                ApiClient.getService().listPage(url, page_no,
                        "20",
                        AppPreferences.requireInstance().getAppUserId()),
                listener, transformer, true, false, "");
    }

    public void joinRoom(Context context, String room_id, ObservableTransformer<T, T> transformer,
                               BaseObserver listener) {


        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("room_id", room_id));
        parameters.add(new BasicNameValuePair("app_user_id",
                AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.room_join_room, parameters);

        request(context,
                ApiClient.getService().requestByRoom(url, room_id,
                        AppPreferences.requireInstance().getAppUserId()),
                listener, transformer, false, false, "");
    }

}
