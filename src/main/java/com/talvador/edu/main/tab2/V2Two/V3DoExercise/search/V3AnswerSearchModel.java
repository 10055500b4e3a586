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

/**
 * Builds title search requests for the current user, twenty results per page.
 */
public class V3AnswerSearchModel<T> extends BaseModel<T> {
    public void paper_xin_get_question_search(Context context,
                                              String title,
                                              String page_no,
                                              ObservableTransformer<T, T> transformer,
                                              ObserverResponseListener observerListener) {
        // Feeds Api.getUrl, and the same values also go to the service call as arguments, so keep
        // the two lists in step.
        List<NameValuePair> parmas = new ArrayList<>();
        parmas.add(new BasicNameValuePair("title", title));
        parmas.add(new BasicNameValuePair("page_no", page_no));
        // Must match the "20" passed to the service call below.
        parmas.add(new BasicNameValuePair("page_size", "20"));
        parmas.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Observable m = ApiClient.getService()
                .listByTitle(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_question_search, parmas),
                        title, page_no, "20", App.getAppUserId());
        subscribe(context, m, observerListener, transformer, false, false, "");
    }
}
