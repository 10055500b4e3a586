/*
 * Sends one page of a title search. The keyword, page number, a fixed page size of 20 and the
 * current app user id are packed as pairs for resolving the paper_xin_get_question_search URL. The
 * same values go to listByTitle, whose observable runs through the inherited request method.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.search;

import android.content.Context;

import com.talvador.edu.App;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.base.BaseObserver;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SearchModel<T> extends NetworkRequest<T> {
    public void fetchSearchResult(Context context, String keyword, String page, ObservableTransformer<T,T> transformer, BaseObserver observerListener){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("title", keyword));
        params.add(new BasicNameValuePair("page_no", page));
        // The page size is fixed at 20 here and repeated in listByTitle; the screen's paging
        // follows the server's page count rather than this number.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));

        String url = ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_question_search, params);
        request(context,
                ApiClient.getService()
                        .listByTitle(url, keyword, page,"20", App.getAppUserId()),
                observerListener, transformer, false, false,"");
    }
}
