/*
 * Builds and sends three requests: a paged comment list, a new circle comment and a comment like.
 * Each method puts its parameters and the stored app user id into name-value pairs and resolves
 * the endpoint URL from them. It then passes that URL and the same values, as separate arguments,
 * to a service method. The resulting string Observable goes to the inherited subscribe along with
 * the caller's lifecycle transformer and listener. Results reach the caller only through that
 * listener.
 */
package com.talvador.edu.main.tab1.v2Circle.message.myConmment;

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

/**
 * 我的-我的评论
 */
public class V2MyCommentModel<T> extends BaseModel {

    /**
     * The same page_no, page size "20" and user id go both into the list for resolveUrl and into
     * the service call. Change them in both places or the two will drift apart.
     */
    @SuppressWarnings("unchecked")
    public void user_get_my_comment_v2(Context context, String page_no, ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener responseListener) {
        List<NameValuePair> nameValuesLst = new ArrayList<NameValuePair>();
        nameValuesLst.add(new BasicNameValuePair("page_no", page_no));
        nameValuesLst.add(new BasicNameValuePair("page_size", "20"));
        nameValuesLst.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.user_get_my_comment_v2, nameValuesLst);
        Observable<String> observable = ApiClient.getService().listPage(url, page_no, "20", AppPreferences.requireInstance().getAppUserId());
        subscribe(context, observable, responseListener, bindLifecycle, false, false, "");
    }


    /**
     * All six comment fields are sent as given, with no check for null or empty values, plus the
     * app user id. The same values appear again, in the same order, as arguments to
     * submitCircleComment, so a field added to one list must be added to the other.
     */
    public void circle_get_circle_comment_create(Context context, String circle_id, String
            reply_id, String to_user_id, String contents, String type, String comment_id, ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener responseListener) {
        List<NameValuePair> nameValuesLst = new ArrayList<>();
        nameValuesLst.add(new BasicNameValuePair("circle_id", circle_id));
        nameValuesLst.add(new BasicNameValuePair("reply_id", reply_id));
        nameValuesLst.add(new BasicNameValuePair("to_user_id", to_user_id));
        nameValuesLst.add(new BasicNameValuePair("contents", contents));
        nameValuesLst.add(new BasicNameValuePair("type", type));
        nameValuesLst.add(new BasicNameValuePair("comment_id", comment_id));
        nameValuesLst.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_comment_create, nameValuesLst);
        Observable<String> observable = ApiClient.getService().submitCircleComment(url, circle_id,
                reply_id, to_user_id, contents, type, comment_id, AppPreferences.requireInstance().getAppUserId());

        // Unlike the list and like requests, which pass false, this passes true as the first flag
        // to subscribe.
        subscribe(context, observable, responseListener, bindLifecycle, true, false, "");
    }

    /**
     * 评论点赞
     */
    @SuppressWarnings("unchecked")
    public void circle_get_circle_comment_like(Context context, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener responseListener) {
        List<NameValuePair> nameValuesLst = new ArrayList<>();
        nameValuesLst.add(new BasicNameValuePair("id", id));
        nameValuesLst.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        String url = ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_comment_like, nameValuesLst);

        // requestById takes the URL, the comment id and the user id, so the id is both a
        // resolveUrl pair and a call argument.
        Observable<String> observable = ApiClient.getService().requestById(url, id, AppPreferences.requireInstance().getAppUserId());

        subscribe(context, observable, responseListener, transformer, false, false, "");
    }
}
