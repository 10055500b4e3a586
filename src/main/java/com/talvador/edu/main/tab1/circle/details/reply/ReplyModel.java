/*
 * Builds and sends the three reply-screen requests. Each method puts its parameters and the stored
 * app user id into a name/value list, and ApiClient.resolveUrl turns that list and an endpoint
 * into a URL. The method then passes the URL and the same values to a service call. It hands the
 * resulting observable to the inherited request, together with the caller's transformer and
 * observer. The observer reads the response, not this class.
 */
package com.talvador.edu.main.tab1.circle.details.reply;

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

public class ReplyModel<T> extends NetworkRequest {
    /**
     * Only this request passes true as the first flag to request; the other two pass false.
     */
    public void submitReply(Context context, String circle_id, String reply_id, String to_user_id, String contents, String type, String comment_id, ObservableTransformer<T, T> transformer, BaseObserver listener) {
        List<NameValuePair> lists = new ArrayList<>();
        lists.add(new BasicNameValuePair("circle_id", circle_id));
        lists.add(new BasicNameValuePair("reply_id", reply_id));
        lists.add(new BasicNameValuePair("to_user_id", to_user_id));
        lists.add(new BasicNameValuePair("contents", contents));
        lists.add(new BasicNameValuePair("type", type));
        lists.add(new BasicNameValuePair("comment_id", comment_id));
        lists.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The list only feeds resolveUrl, and the service call gets the same values again as
        // separate arguments, so keep both in step when adding or renaming a field.
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_comment_create, lists);
        request(context, ApiClient.getService().submitCircleComment(url, circle_id, reply_id, to_user_id, contents, type, comment_id, AppPreferences.requireInstance().getAppUserId()), listener, transformer, true, false, "");
    }

    public void loadReplies(Context context, String id, String page, ObservableTransformer<T, T> transformer, BaseObserver listener) {
        List<NameValuePair> lists = new ArrayList<>();
        lists.add(new BasicNameValuePair("id", id));
        lists.add(new BasicNameValuePair("page_no", page));
        // The page size is fixed at 20, both in the URL list and in the service call below.
        lists.add(new BasicNameValuePair("page_size", "20"));
        lists.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_comment_data, lists);
        request(context, ApiClient.getService().listById(url, id, page, "20", AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    public void likeComment(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver listener) {
        List<NameValuePair> lists = new ArrayList<>();
        lists.add(new BasicNameValuePair("id", id));
        lists.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_comment_like, lists);
        request(context, ApiClient.getService().requestById(url, id, AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }
}
