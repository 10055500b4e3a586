/*
 * Builds the request for one paper's report data. The paper id and the current app user id go into
 * the pairs used by ApiClient.resolveUrl and also directly into requestById. The resulting
 * Observable is then subscribed through the inherited subscribe, using the caller's transformer
 * and listener.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.report;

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

public class V3DoExerciseReportModel<T> extends BaseModel {
    public void paper_xin_get_user_paper_data(Context context, String id, ObservableTransformer<T, T> transformer,
                                              ObserverResponseListener observerListener) {
        // Feeds ApiClient.resolveUrl. The same id and user id also go to the service call directly,
        // so keep both in step.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Observable observable = ApiClient.getService()
                .requestById(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_user_paper_data, params),
                        id, App.getAppUserId());
        // The listener gets the raw response string; parsing happens in the presenter.
        subscribe(context, observable, observerListener, transformer, false, false, "");
    }
}
