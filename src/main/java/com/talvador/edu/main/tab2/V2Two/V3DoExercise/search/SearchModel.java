package com.talvador.edu.main.tab2.V2Two.V3DoExercise.search;

import android.content.Context;

import com.talvador.edu.App;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.base.BaseObserver;

import io.reactivex.h0_2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.b0_2;
import org.apache.http.message.h_2;

public class SearchModel<T> extends NetworkRequest<T> {
    /**
     * Requests one page of questions whose title matches keyword. The page size "20" appears both
     * in the URL pairs and in the call arguments, so both must be changed together.
     */
    public void fetchSearchResult(Context context, String keyword, String page, h0_2<T,T> t, BaseObserver observerListener){
        List<b0_2> p = new ArrayList<>();
        p.add(new h_2("title", keyword));
        p.add(new h_2("page_no", page));
        p.add(new h_2("page_size", "20"));
        p.add(new h_2("app_user_id", App.getUserId()));

        String url = ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_question_search, p);
        request(context,
                ApiClient.getService()
                        .getQuestionSearch(url, keyword, page,"20", App.getUserId()),
                observerListener, t, false, false,"");
    }
}
