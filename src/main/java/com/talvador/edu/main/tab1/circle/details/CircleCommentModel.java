/*
 * Builds and sends the circle and comment requests for a circle's details screen. Each method
 * collects its arguments and the current app user id into a NameValuePair list. It hands that list
 * with an endpoint to ApiClient.resolveUrl, and passes the same values again as separate arguments
 * to a service call. The resulting observable goes to the inherited request method with the
 * caller's observer and transformer. The class keeps no state of its own, so calls are independent
 * and may come in any order.
 */
package com.talvador.edu.main.tab1.circle.details;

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

/**
 * T is only carried through to the transformer type; the presenter holds this class as a raw type.
 */
public class CircleCommentModel<T> extends NetworkRequest {

    /**
     * Posts a comment or reply. All six arguments go both into the params list and, in the same
     * order, into submitCircleComment, so a new field has to be added in both places. Like
     * loadCircleDetails, it passes true as the first flag to request, where the other methods pass
     * false.
     */
    public void createComment(Context context,
                              String circle_id,
                              String reply_id,
                              String to_user_id,
                              String contents,
                              String type,
                              String comment_id,
                              ObservableTransformer<T, T> transformer,
                              BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("circle_id", circle_id));
        params.add(new BasicNameValuePair("reply_id", reply_id));
        params.add(new BasicNameValuePair("to_user_id", to_user_id));
        params.add(new BasicNameValuePair("contents", contents));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("comment_id", comment_id));
        // The user id is read from AppPreferences here and again in the service call below;
        // requireInstance is called each time rather than cached.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService()
                .submitCircleComment(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_comment_create, params), circle_id, reply_id, to_user_id, contents, type, comment_id, AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true, false,"");
    }

    /**
     * Sends a like request for one comment by id; the presenter parses the returned data as a
     * NumEntity.
     */
    public void likeComment(Context context,
                            String id,
                            ObservableTransformer<T, T> transformer,
                            BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService()
                .requestById(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_comment_like, params), id, AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false,"");
    }

    /**
     * Fetches one page of comments for a circle; page_no is passed through as given, so the caller
     * owns the page counter.
     */
    public void loadComments(Context context, String circle_id, String page_no,
                             ObservableTransformer<T, T> transformer,
                             BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("circle_id", circle_id));
        params.add(new BasicNameValuePair("page_no", page_no));
        // Page size is fixed at 20. It must match the literal "20" passed to listByCircle below,
        // or the URL and the call will disagree.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService()
                .listByCircle(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_comment_list, params), circle_id, page_no, "20", AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false,"");
    }


    /**
     * Loads the circle record by id. It shares requestById with the focus and like calls and
     * differs from them only in the endpoint and the first flag.
     */
    public void loadCircleDetails(Context context, String id,
                                  ObservableTransformer<T, T> transformer,
                                  BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService()
                .requestById(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_data, params), id, AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true, false,"");
    }

    /**
     * Sends the focus request for an id; the presenter exposes it as followAuthor.
     */
    public void focusCircle(Context context, String id,
                            ObservableTransformer<T, T> transformer,
                            BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService()
                .requestById(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_focus, params), id, AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false,"");
    }

    /**
     * Sends the like request for the circle id, through the same requestById call as the other
     * id-only methods.
     */
    public void likeCircle(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService()
                .requestById(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_like, params), id, AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false,"");
    }
}
