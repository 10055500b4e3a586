/*
 * Builds the question search request. The title, the page number, a fixed page size and the
 * current app user id are packed into pairs for ApiClient.resolveUrl and also passed one by one to
 * listByTitle. The Observable is subscribed through the inherited subscribe with the caller's
 * transformer and listener, which receives the raw response.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.search;

import android.content.Context;

import com.talvador.edu.App;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseModel;
import com.talvador.edu.base.ObserverResponseListener;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class V3AnswerSearchModel<T> extends BaseModel<T> {
    /**
     * title and page_no are forwarded unchanged; no trimming or empty check is done here.
     */
    public void paper_xin_get_question_search(Context context,
                                              String title,
                                              String page_no,
                                              ObservableTransformer<T, T> transformer,
                                              ObserverResponseListener observerListener) {
        // Feeds ApiClient.resolveUrl, and the same values also go to the service call as arguments,
        // so keep the two lists in step.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("page_no", page_no));
        // Page size is fixed at 20 and must match the literal "20" given to listByTitle below.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Observable observable = ApiClient.getService()
                .listByTitle(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_question_search, params),
                        title, page_no, "20", App.getAppUserId());
        // Result handling is left entirely to observerListener.
        subscribe(context, observable, observerListener, transformer, false, false, "");
    }
}
