/*
 * Builds the two network calls behind the received-comments screen: posting a reply to a circle
 * comment and fetching one page of the user's received comments. Each method puts its fields into
 * a name-value list and has ApiClient.resolveUrl build the URL from it. The same values go to the
 * matching ApiClient service method. The resulting observable goes to the inherited request
 * together with the caller's transformer and observer. The type parameter only types the
 * transformer; the observer is a raw BaseObserver.
 */
package com.talvador.edu.main.tab5.message.comment;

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

    /**
     * Each field goes into the parameter list given to resolveUrl and is also passed as its own
     * argument to submitCircleComment. Both must stay in step. app_user_id is read from
     * preferences on every call.
     */
    public void sendComment(Context context, String circle_id, String reply_id, String to_user_id, String contents, String type, String comment_id, ObservableTransformer<T, T> transformer, BaseObserver listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("circle_id", circle_id));
        params.add(new BasicNameValuePair("reply_id", reply_id));
        params.add(new BasicNameValuePair("to_user_id", to_user_id));
        params.add(new BasicNameValuePair("contents", contents));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("comment_id", comment_id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // sendComment passes true as the first boolean flag to request, while loadMyComments
        // passes false. Keep that difference unless the flag's effect in request has been checked.
        request(context, ApiClient.getService().submitCircleComment(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_comment_create, params), circle_id, reply_id, to_user_id, contents, type, comment_id, AppPreferences.requireInstance().getAppUserId()), listener, transformer, true, false, "");
    }

    /**
     * Loads one page of received comments for the current user. page_no arrives as a string, for
     * example "2" from the activity's int page counter.
     */
    public void loadMyComments(Context context, String page_no, ObservableTransformer<T, T> transformer, BaseObserver listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no", page_no));
        // The page size of 20 is written twice, here and as the listPage argument below, so a
        // change must update both.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().listPage(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_my_comment, params), page_no, "20", AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }
}
