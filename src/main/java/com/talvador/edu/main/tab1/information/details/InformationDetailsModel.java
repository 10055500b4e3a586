/*
 * Builds and sends the network requests behind the information details screen: loading an article
 * or a page of its comments, posting a comment, and liking a comment or the article. Each method
 * puts its inputs and the current app user ID into name–value pairs and turns them into an
 * endpoint URL with ApiClient.resolveUrl. It then passes a service call carrying the same values
 * to the inherited request method, together with the caller's observer and transformer.
 */
package com.talvador.edu.main.tab1.information.details;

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
 * T only types the transformer argument of each method; the presenter creates this model without a
 * type argument.
 */
public class InformationDetailsModel<T> extends NetworkRequest {

    /**
     * Fetches one article by id. The id and user ID go both into the URL and, as separate
     * arguments, into the service call, so a changed parameter has to be changed in both places.
     */
    public void loadDetails(final Context context, String id, ObservableTransformer<T,T> transformer,
                            BaseObserver listener) {


        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("id", id));
        // The app user ID is read again for the service call below, so each request reads it
        // twice.
        parameters.add(new BasicNameValuePair("app_user_id",
                AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.news_get_news_data_v2, parameters);


        request(context,
                ApiClient.getService()
                        .requestById(url, id,
                                AppPreferences.requireInstance().getAppUserId()),
                listener, transformer, false, true, "正在加载...");
    }

    public void loadComments(final Context context, String id, String page_no,
                               ObservableTransformer<T,T> transformer,
                               BaseObserver listener) {


        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("id", id));
        parameters.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at 20 and repeated as the literal passed to listById, so the two
        // values must be changed together.
        parameters.add(new BasicNameValuePair("page_size", "20"));
        parameters.add(new BasicNameValuePair("app_user_id",
                AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.news_get_news_comment_list,
                parameters);


        // This is the only request in this class that passes false as the second flag with an
        // empty message; the others pass true with a loading text.
        request(context,
                ApiClient.getService()
                        .listById(url, id, page_no, "20",
                                AppPreferences.requireInstance().getAppUserId()),
                listener, transformer, false, false, "");
    }


    /**
     * This is the only request in this class that passes true as the first flag to request.
     */
    public void postComment(final Context context, String id, String content,
                               ObservableTransformer<T,T> transformer,
                               BaseObserver listener) {

        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("id", id));
        parameters.add(new BasicNameValuePair("content", content));
        parameters.add(new BasicNameValuePair("app_user_id",
                AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.news_get_news_comment_create,
                parameters);


        request(context,
                ApiClient.getService()
                        .submitContentById(url, id, content,
                                AppPreferences.requireInstance().getAppUserId()),
                listener, transformer, true, true, "正在加载...");
    }

    /**
     * Likes a single comment. It is keyed by comment_id rather than the article id and is sent
     * through requestByComment.
     */
    public void likeComment(final Context context, String comment_id, ObservableTransformer<T,T> transformer,
                            BaseObserver listener) {


        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("comment_id", comment_id));
        parameters.add(new BasicNameValuePair("app_user_id",
                AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.news_get_new_comment_like,
                parameters);


        request(context,
                ApiClient.getService()
                        .requestByComment(url, comment_id,
                                AppPreferences.requireInstance().getAppUserId()),
                listener, transformer, false, true, "正在加载...");
    }

    /**
     * Likes the article itself. It reuses requestById, the same service method as loadDetails, so
     * only the URL built from news_get_news_like separates the two calls.
     */
    public void likeNews(final Context context, String id, ObservableTransformer<T,T> transformer,
                            BaseObserver listener) {

        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("id", id));
        parameters.add(new BasicNameValuePair("app_user_id",
                AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.news_get_news_like,
                parameters);


        request(context,
                ApiClient.getService()
                        .requestById(url, id,
                                AppPreferences.requireInstance().getAppUserId()),
                listener, transformer, false, true, "正在加载...");
    }


}
