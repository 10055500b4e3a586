/*
 * Builds and sends the circle network requests. Each method collects its arguments into a list of
 * name-value pairs, adding the stored app user id in all methods except uploadFile. It resolves
 * the endpoint URL from that list and passes the same values again as separate arguments to the
 * service call. It then hands the resulting request to the inherited request method together with
 * the caller's observer and transformer. The class keeps no state of its own, and the type
 * parameter only ties the transformer type to the call.
 */
package com.talvador.edu.main.tab1.v2Circle;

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

public class V2CircleModel<T> extends NetworkRequest {

    /**
     * The app user id is read twice, once for the URL parameter list and once as a call argument,
     * so both places carry the id that is stored when the method runs.
     */
    public void vote(Context context, String circle_id, String vote_id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("circle_id", circle_id));
        paramsList.add(new BasicNameValuePair("vote_id", vote_id));
        paramsList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // The two false flags and the empty string are passed unchanged by every method here
        // except createComment, whose first flag is true.
        request(context, ApiClient.getService().voteInCircle(ApiClient.resolveUrl(ApiClient.Endpoint.circle_create_circle_vote, paramsList),
                circle_id, vote_id, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }

    /**
     * All six comment fields are sent exactly as given, including reply_id, to_user_id and
     * comment_id. Nothing is checked or defaulted here, so the caller decides what an empty field
     * means.
     */
    public void createComment(Context context, String circle_id, String reply_id, String to_user_id, String contents, String type, String comment_id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("circle_id", circle_id));
        paramsList.add(new BasicNameValuePair("reply_id", reply_id));
        paramsList.add(new BasicNameValuePair("to_user_id", to_user_id));
        paramsList.add(new BasicNameValuePair("contents", contents));
        paramsList.add(new BasicNameValuePair("type", type));
        paramsList.add(new BasicNameValuePair("comment_id", comment_id));
        paramsList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // This is the only request that passes true as the first flag to request; every other
        // method passes false.
        request(context, ApiClient.getService().submitCircleComment(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_comment_create, paramsList),
                circle_id, reply_id, to_user_id, contents, type, comment_id, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, true, false, "");
    }

    /**
     * The new post is sent through submitFeedback with the circle-create endpoint, and pic_url is
     * sent as a single string exactly as given.
     */
    public void createCircle(Context context, String type, String title, String contents, String pic_url, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("type", type));
        paramsList.add(new BasicNameValuePair("title", title));
        paramsList.add(new BasicNameValuePair("contents", contents));
        paramsList.add(new BasicNameValuePair("pic_url", pic_url));
        paramsList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().submitFeedback(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_create, paramsList),
                type, title, contents, pic_url, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }
    /**
     * The introduction request carries no argument other than the app user id.
     */
    public void getCircleIntroduce(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_introduce, paramsList),
                AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }
    /**
     * id selects the entry to like; the presenter parses the reply to this request into a
     * NumEntity.
     */
    public void likeCircle(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("id", id));
        paramsList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_like, paramsList),
                id, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }

    public void getCircleList(Context context, String to_user_id, String page_no, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("to_user_id", to_user_id));
        // page_no is passed through as a string without validation, so paging starts wherever the
        // caller says.
        paramsList.add(new BasicNameValuePair("page_no", page_no));
        // The page size is always 20 and must match the literal passed to listByToUser below.
        paramsList.add(new BasicNameValuePair("page_size", "20"));
        paramsList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().listByToUser(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_list_v2, paramsList),
                to_user_id, page_no, "20", AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }

    /**
     * This is the only request without app_user_id. file_contents goes both into the URL parameter
     * list and into the single call argument, so the whole content string is part of the URL
     * resolution input.
     */
    public void uploadFile(Context context, String file_contents, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("file_contents", file_contents));
        request(context, ApiClient.getService().uploadFileContents(ApiClient.resolveUrl(ApiClient.Endpoint.files_upload, paramsList),
                file_contents), observerListener, transformer, false, false, "");
    }

}
