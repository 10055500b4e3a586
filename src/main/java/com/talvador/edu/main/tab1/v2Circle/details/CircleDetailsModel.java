/*
 * Builds each circle details request. It collects the parameters plus the current app user id into
 * name-value pairs and turns them into a URL for one endpoint via ApiClient.resolveUrl. It then
 * passes the same values again as separate arguments to the matching service call. The resulting
 * observable goes to the inherited request method together with the caller's observer and
 * transformer. No state is kept between calls, and the user id is read from AppPreferences on
 * every request.
 */
package com.talvador.edu.main.tab1.v2Circle.details;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.api.ApiClient.Endpoint;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * T only types the transformer that is passed through to request; the presenter holds this class
 * as a raw type.
 */
public class CircleDetailsModel<T> extends NetworkRequest {

    public void createVote(Context context, String circle_id, String vote_id,
                           ObservableTransformer<T, T> transformer,
                           BaseObserver observerListener) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("circle_id", circle_id));
        list.add(new BasicNameValuePair("vote_id", vote_id));
        // Each value in this pair list is passed again as a separate argument to the service
        // method below, so changing one set of parameters leaves the other unchanged unless both
        // are edited.
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The trailing false, false and empty string go to the inherited request; createComment
        // and loadCircleDetails pass true as the first flag instead.
        request(context, ApiClient.getService().voteInCircle(ApiClient.resolveUrl(Endpoint.circle_create_circle_vote, list), circle_id, vote_id, AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

    /**
     * All six comment fields are sent as given, so a comment on the circle and a reply share this
     * one call and differ only in which values the caller fills.
     */
    public void createComment(Context context, String circle_id, String reply_id, String to_user_id, String contents, String type,
                              String comment_id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("circle_id", circle_id));
        list.add(new BasicNameValuePair("reply_id", reply_id));
        list.add(new BasicNameValuePair("to_user_id", to_user_id));
        list.add(new BasicNameValuePair("contents", contents));
        list.add(new BasicNameValuePair("type", type));
        list.add(new BasicNameValuePair("comment_id", comment_id));
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Unlike most calls here, the first flag passed to request is true, the same as in
        // loadCircleDetails.
        request(context, ApiClient.getService().submitCircleComment(ApiClient.resolveUrl(Endpoint.circle_get_circle_comment_create, list),
                circle_id, reply_id, to_user_id, contents, type, comment_id, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, true, false, "");
    }

    /**
     * The comment id goes out under the key "id", not "comment_id", and the call reuses the
     * generic requestById service method with the comment like endpoint.
     */
    public void likeComment(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("id", id));
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(Endpoint.circle_get_circle_comment_like, list),
                id, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }

    public void loadComments(Context context, String circle_id, String page_no, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("circle_id", circle_id));
        list.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at "20" and written twice, here and in the listByCircle
        // arguments; changing only one would make the URL and the call carry different values.
        list.add(new BasicNameValuePair("page_size", "20"));
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().listByCircle(ApiClient.resolveUrl(Endpoint.circle_get_circle_comment_list, list),
                circle_id, page_no, "20", AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }

    /**
     * Details, focus and like on a circle all use requestById with the same id and user id pair;
     * only the endpoint differs.
     */
    public void loadCircleDetails(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("id", id));
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(Endpoint.circle_get_circle_data_v2, list),
                id, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, true, false, "");
    }

    /**
     * Sends the focus action for a circle; the response is parsed by the presenter as a NumEntity.
     */
    public void focusCircle(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("id", id));
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(Endpoint.circle_get_circle_focus, list),
                id, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }

    /**
     * Sends the like action for a circle; the first request flag stays false here, as for the
     * comment like.
     */
    public void likeCircle(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("id", id));
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(Endpoint.circle_get_circle_like, list),
                id, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }

}
