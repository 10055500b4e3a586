/*
 * Builds and sends the three network requests of the my-comments screen: posting a reply, toggling
 * a like and fetching a page of the user's comments. Each method collects its parameters as
 * name-value pairs to resolve the endpoint URL through ApiClient. It then passes the same values
 * again as separate arguments to the service call. The result goes to NetworkRequest.request with
 * the caller's transformer and observer. The current user id is read from AppPreferences on every
 * call.
 */
package com.talvador.edu.main.tab1.v2Circle.message.myConmment;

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

public class CommentModel<T> extends NetworkRequest {

    // Posts a reply to a comment
    public void postReply(Context context, String circleId, String replyId, String toId, String contents, String type, String commentId, ObservableTransformer<T, T> transformer, BaseObserver listener) {
        // The pair list only feeds resolveUrl, and the service method also receives each value
        // directly, so a new parameter has to be added in both places.
        List<NameValuePair> requestParams = new ArrayList<>();
        requestParams.add(new BasicNameValuePair("circle_id", circleId));
        requestParams.add(new BasicNameValuePair("reply_id", replyId));
        requestParams.add(new BasicNameValuePair("to_user_id", toId));
        requestParams.add(new BasicNameValuePair("contents", contents));
        requestParams.add(new BasicNameValuePair("type", type));
        requestParams.add(new BasicNameValuePair("comment_id", commentId));
        requestParams.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // This call passes true as the first boolean flag to request, where the like and list
        // calls pass false.
        request(context, ApiClient.getService().submitCircleComment(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_comment_create, requestParams), circleId, replyId, toId, contents, type, commentId, AppPreferences.requireInstance().getAppUserId()), listener, transformer, true, false, "");
    }

    // Likes or unlikes a comment
    public void likeComment(Context context, String commentId, ObservableTransformer<T, T> transformer, BaseObserver listener) {
        List<NameValuePair> requestParams = new ArrayList<>();
        requestParams.add(new BasicNameValuePair("id", commentId));
        requestParams.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_comment_like, requestParams), commentId, AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    // Fetches one page of the user's own comments
    public void fetchMyComments(Context context, String page, ObservableTransformer<T, T> transformer, BaseObserver listener) {
        List<NameValuePair> requestParams = new ArrayList<>();
        requestParams.add(new BasicNameValuePair("page_no", page));
        // The page size is 20 here and again in the listPage argument, so change both together.
        requestParams.add(new BasicNameValuePair("page_size", "20"));
        requestParams.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().listPage(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_my_comment_v2, requestParams), page, "20", AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }
}
