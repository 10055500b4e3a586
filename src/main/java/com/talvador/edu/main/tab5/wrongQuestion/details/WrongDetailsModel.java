/*
 * Wraps each wrong-question and collection endpoint in one method that builds a request and hands
 * it to the inherited request helper. Every method reads the stored app user id from
 * AppPreferences and puts it, with the caller's values, into a name/value list for
 * ApiClient.resolveUrl. The same values are passed again as separate arguments to the matching
 * ApiClient service call. The resulting observable goes to request together with the caller's
 * observer and transformer, so the reply reaches the presenter's observer. The class has no
 * fields, so the methods can be called in any order.
 */
package com.talvador.edu.main.tab5.wrongQuestion.details;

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
 * T is only the element type of the transformer parameter, and nothing else in the class depends
 * on it.
 */
public class WrongDetailsModel<T> extends NetworkRequest {
    /**
     * Sends the mistake id under the key id, so mistake_id "m5" gives args [id=m5,
     * app_user_id=<stored id>], and requestById receives m5 and that same user id.
     */
    public void createMistakeExercise(Context context, String mistake_id, ObservableTransformer<T, T> transformer, BaseObserver observerListener){
        List<NameValuePair> args = new ArrayList<>();
        args.add(new BasicNameValuePair("id",mistake_id));
        // The user id is read once for the URL args and again for the service arguments below, so
        // both carry the value stored at the time of the call.
        args.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_mistake_exercise_create, args),
                        mistake_id,
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true,false,"");
    }


    /**
     * Same shape as createMistakeExercise, with the paper id sent as id and a different endpoint
     * constant.
     */
    public void createPaperCollect(Context context, String paper_id, ObservableTransformer<T, T> transformer, BaseObserver observerListener){
        List<NameValuePair> args = new ArrayList<>();
        args.add(new BasicNameValuePair("id",paper_id));
        args.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_paper_collect_create, args),
                        paper_id,
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true,false,"");
    }

    /**
     * The only method here that uses requestByTitle: the title takes the place of an id, both in
     * args under the key title and as the first service argument.
     */
    public void createUserCollect(Context context,String title, ObservableTransformer<T, T> transformer, BaseObserver observerListener){
        List<NameValuePair> args = new ArrayList<>();
        args.add(new BasicNameValuePair("title",title));
        args.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,ApiClient.getService().requestByTitle(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_collect_create, args),
                        title,
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true,false,"");
    }

    /**
     * collect_id is added before id, and requestByCollect takes them in the same order, so
     * collect_id "c1" and id "q9" give args [collect_id=c1, id=q9, app_user_id=<stored id>].
     */
    public void createUserCollectDetail(Context context,String collect_id,String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener){
        List<NameValuePair> args = new ArrayList<>();
        args.add(new BasicNameValuePair("collect_id",collect_id));
        args.add(new BasicNameValuePair("id",id));
        args.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,ApiClient.getService().requestByCollect(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_collect_detail_create, args),
                        collect_id,
                        id,
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true,false,"");
    }
    /**
     * Uses the same arguments and service method as createUserCollectDetail; the endpoint constant
     * alone decides whether the item is added or removed.
     */
    public void deleteUserCollectDetail(Context context,String collect_id,String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener){
        List<NameValuePair> args = new ArrayList<>();
        args.add(new BasicNameValuePair("collect_id",collect_id));
        args.add(new BasicNameValuePair("id",id));
        args.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,ApiClient.getService().requestByCollect(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_collect_detail_delete, args),
                        collect_id,
                        id,
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true,false,"");
    }

    /**
     * getUserMistakeData, deleteUserMistake and getUserPaperCollectData build identical requests
     * from one id, so the endpoint constant is their only difference.
     */
    public void getUserMistakeData(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener){
        List<NameValuePair> args = new ArrayList<>();
        args.add(new BasicNameValuePair("id",id));
        args.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_mistake_data, args),
                        id,
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true,false,"");
    }
    public void deleteUserMistake(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener){
        List<NameValuePair> args = new ArrayList<>();
        args.add(new BasicNameValuePair("id",id));
        args.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_mistake_delete, args),
                        id,
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true,false,"");
    }

    /**
     * The presenter parses this reply as a list of the same element type it uses for the mistake
     * data.
     */
    public void getUserPaperCollectData(Context context, String id,  ObservableTransformer<T, T> transformer, BaseObserver observerListener){
        List<NameValuePair> args = new ArrayList<>();
        args.add(new BasicNameValuePair("id",id));
        args.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_paper_collect_data, args),
                        id,
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true,false,"");
    }

    /**
     * Takes no id: the list is scoped only by the stored app user id, which is the single entry in
     * args.
     */
    public void getUserPaperCollectList(Context context,  ObservableTransformer<T, T> transformer, BaseObserver observerListener){
        List<NameValuePair> args = new ArrayList<>();
        args.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Passes false as the first flag where every other method here passes true; the remaining
        // two flags match the others.
        request(context,ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_paper_collect_list, args),
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false,false,"");
    }
}
