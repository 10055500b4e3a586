/*
 * Builds and sends the circle details requests. Each method collects its parameters plus the
 * stored app user id, resolves the endpoint URL from them, calls the matching service method, and
 * hands the resulting observable to the inherited subscribe along with the caller's lifecycle
 * transformer and listener. Nothing is kept between calls, and results reach the caller only
 * through the ObserverResponseListener. The type parameter T only ties the transformer's input and
 * output types together.
 */
package com.talvador.edu.main.tab1.v2Circle.details;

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
 * Each method sends its values twice: once in the name/value list given to resolveUrl, and again
 * as separate arguments to the service call. Keep both in step when adding, renaming or reordering
 * a parameter.
 */
public class V2CircleDetailsModel<T> extends BaseModel {

    //获取note帖子详情数据
    public void circle_get_circle_data_v2(Context context, String id, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observerResponseListener) {
        // A fresh list is built on each call, so one request's parameters never carry over into
        // the next.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", id));
        // app_user_id is read from AppPreferences on every request, so it follows whichever
        // user is stored at call time.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Of the trailing subscribe arguments, only the first flag varies: it is true here and for
        // comment creation, and false for the other five requests. The second flag is always false
        // and the string is always empty.
        subscribe(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_data_v2, params), id, AppPreferences.requireInstance().getAppUserId()),
                observerResponseListener, observableTransformer, true, false, "");
    }

    //切换点赞，收藏
    public void circle_get_circle_like(Context context, String id, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Like, focus and comment like all use requestById with the same id and user id arguments,
        // differing only in the Endpoint passed to resolveUrl.
        subscribe(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_like, params), id, AppPreferences.requireInstance().getAppUserId()),
                observerResponseListener, observableTransformer, false, false, "");
    }

    //关注/取关
    public void circle_get_circle_focus(Context context, String id, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        subscribe(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_focus, params), id, AppPreferences.requireInstance().getAppUserId()),
                observerResponseListener, observableTransformer, false, false, "");
    }

    //获取comment列表
    public void circle_get_circle_comment_list(Context context, String circle_id, String pageNo, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("circle_id", circle_id));
        params.add(new BasicNameValuePair("page_no", pageNo));
        // The page size is fixed at 20 and written twice, here and as the literal passed to
        // listByCircle below, so change both together. pageNo is passed through exactly as given.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        subscribe(context, ApiClient.getService().listByCircle(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_comment_list, params), circle_id, pageNo, "20", AppPreferences.requireInstance().getAppUserId()),
                observerResponseListener, observableTransformer, false, false, "");
    }

    //回复
    public void circle_get_circle_comment_create(Context context, String circle_id, String reply_id, String to_user_id, String contents, String type, String comment_id, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observerResponseListener) {
        // All six caller values go unchanged into both the list and the service call, in the same
        // order in each.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("circle_id", circle_id));
        params.add(new BasicNameValuePair("reply_id", reply_id));
        params.add(new BasicNameValuePair("to_user_id", to_user_id));
        params.add(new BasicNameValuePair("contents", contents));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("comment_id", comment_id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        subscribe(context, ApiClient.getService().submitCircleComment(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_comment_create, params), circle_id, reply_id, to_user_id, contents, type, comment_id, AppPreferences.requireInstance().getAppUserId()),
                observerResponseListener, observableTransformer, true, false, "");
    }

    //评论点赞
    public void circle_get_circle_comment_like(Context context, String id, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        subscribe(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_comment_like, params), id, AppPreferences.requireInstance().getAppUserId()),
                observerResponseListener, observableTransformer, false, false, "");
    }

    //投票
    public void circle_create_circle_vote(Context context, String circle_id, String vote_option_id, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observerResponseListener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("circle_id", circle_id));
        // The option id is sent under the name vote_id, matching the contract's vote_id parameter;
        // renaming the key here changes the request.
        params.add(new BasicNameValuePair("vote_id", vote_option_id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // vote_option_id is passed by position, so its place in voteInCircle's argument list, not
        // its name, decides which service parameter it fills.
        subscribe(context, ApiClient.getService().voteInCircle(ApiClient.resolveUrl(ApiClient.Endpoint.circle_create_circle_vote, params), circle_id, vote_option_id, AppPreferences.requireInstance().getAppUserId()),
                observerResponseListener, observableTransformer, false, false, "");
    }

}
