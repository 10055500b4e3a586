/*
 * Builds and starts the network requests behind one circle's detail screen: loading the circle,
 * the circle_get_circle_like and circle_get_circle_focus requests, paging its comments, posting a
 * comment and liking a comment. Each method puts its arguments plus the current app user id into a
 * name-value list and passes that list with an ApiClient.Endpoint to ApiClient.resolveUrl. It then
 * calls an ApiClient service method with the resulting URL and the same values, and hands that
 * call to the inherited subscribe along with the caller's transformer and listener. No state is
 * kept between calls, and the type parameter T only types the transformer.
 */
package com.talvador.edu.main.tab1.circle.details;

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
 * Each method sends every value twice: in the params list given to resolveUrl and as a separate
 * argument to the service method. A new field must go into both, in the same order.
 */
public class CircleDetailsModel<T> extends BaseModel {
    /**
     * Loads one circle by id. This method and circle_get_circle_comment_create are the only ones
     * here that pass true as the first boolean flag to subscribe; the other four pass false.
     */
    public void circle_get_circle_data(Context context, String id, ObservableTransformer<T, T> transformer,
                                       ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        // The user id is read from AppPreferences here and again in the service call; both
        // reads must give the same value.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        subscribe(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_data,
                params), id, AppPreferences.requireInstance().getAppUserId()), listener, transformer, true, false, "");
    }
    /**
     * Shares requestById with circle_get_circle_data, circle_get_circle_focus and
     * circle_get_circle_comment_like, so within this class the Endpoint constant (and the
     * subscribe flag) is the only thing that tells these four calls apart.
     */
    public void circle_get_circle_like(Context context, String id, ObservableTransformer<T, T> transformer,
                                       ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        subscribe(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_like,
                params), id, AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }
    public void circle_get_circle_focus(Context context, String id, ObservableTransformer<T, T> transformer,
                                        ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        subscribe(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_focus,
                params), id, AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }
    /**
     * Fetches one page of a circle's comments; pageNo is forwarded as the caller gave it, with no
     * parsing or range check here.
     */
    public void circle_get_circle_comment_list(Context context, String circleId, String pageNo,
                                               ObservableTransformer<T, T> transformer,
                                               ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("circle_id", circleId));
        params.add(new BasicNameValuePair("page_no", pageNo));
        // The page size is fixed at "20" and written twice, here and as the literal in the
        // listByCircle call. Changing one without the other would make the URL parameters and the
        // service argument disagree.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        subscribe(context, ApiClient.getService().listByCircle(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_comment_list,
                params), circleId, pageNo, "20", AppPreferences.requireInstance().getAppUserId()),
                listener, transformer, false, false, "");
    }
    /**
     * Posts a comment. The six caller values and the user id go into params in the order
     * circle_id, reply_id, to_user_id, contents, type, comment_id, app_user_id.
     * submitCircleComment takes them in that same order. Null values are added as they are, with
     * no check in this method.
     */
    public void circle_get_circle_comment_create(Context context, String circleId, String replyId, String toUserId,
                                                 String contents, String type, String commentId,
                                                 ObservableTransformer<T, T> transformer,
                                                 ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("circle_id", circleId));
        params.add(new BasicNameValuePair("reply_id", replyId));
        params.add(new BasicNameValuePair("to_user_id", toUserId));
        params.add(new BasicNameValuePair("contents", contents));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("comment_id", commentId));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        subscribe(context, ApiClient.getService().submitCircleComment(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_comment_create,
                params), circleId, replyId, toUserId, contents, type, commentId, AppPreferences.requireInstance().getAppUserId())
                , listener, transformer, true, false, "");
    }
    /**
     * Likes a single comment by its id, through the same requestById path as the circle-level
     * like, only with the comment-like endpoint.
     */
    public void circle_get_circle_comment_like(Context context, String id, ObservableTransformer<T, T> transformer,
                                               ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        subscribe(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_comment_like,
                params), id, AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }
}
