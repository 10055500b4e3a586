/*
 * Two request methods each build name-value pairs, pass them with an endpoint to
 * ApiClient.resolveUrl, and send the same values again through a service call whose result goes to
 * BaseModel.subscribe with the caller's transformer and listener. One fetches a page of comments
 * received by the stored app user; the other posts a comment or reply. The user id is read from
 * AppPreferences on every call rather than taken from the caller.
 */
package com.talvador.edu.main.tab5.message.comment;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseModel;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * T only types the transformer; the class keeps no fields, so one instance can serve any number of
 * requests.
 */
public class MessageCommentModel<T> extends BaseModel {
    //获取我收到的评论列表
    public void user_get_my_comment(Context context, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // The page values go both into the pairs for ApiClient.resolveUrl and into the service call, so keep
        // them in step. The page size is fixed at 20 rows.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("page_no", page_no));
        pairs.add(new BasicNameValuePair("page_size", "20"));
        pairs.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        subscribe(context, ApiClient.getService().listPage(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_my_comment, pairs), page_no, "20", AppPreferences.requireInstance().getAppUserId()), observerResponseListener, transformer, false, false, "");
    }

    //评论or回复
    public void circle_get_circle_comment_create(Context context, String circle_id, String reply_id, String to_user_id, String contents, String type, String comment_id, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // All seven values are forwarded unchanged, in the order the service method takes them, so
        // their argument order must match submitCircleComment.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("circle_id", circle_id));
        pairs.add(new BasicNameValuePair("reply_id", reply_id));
        pairs.add(new BasicNameValuePair("to_user_id", to_user_id));
        pairs.add(new BasicNameValuePair("contents", contents));
        pairs.add(new BasicNameValuePair("type", type));
        pairs.add(new BasicNameValuePair("comment_id", comment_id));
        pairs.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Unlike the list request, the first boolean given to subscribe here is true; its effect
        // is decided inside BaseModel.subscribe.
        subscribe(context, ApiClient.getService().submitCircleComment(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_comment_create, pairs), circle_id, reply_id, to_user_id, contents, type, comment_id, AppPreferences.requireInstance().getAppUserId()), observerResponseListener, transformer, true, false, "");
    }
}
