/*
 * Builds the request for one user's paper data. The paper id and the current app user id become
 * name/value pairs for resolving the paper_xin_get_user_paper_data URL. That URL and the same two
 * values go to requestById, and its observable is handed to the inherited request method together
 * with the caller's observer and lifecycle transformer.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.report;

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

public class PaperDataModel<T> extends NetworkRequest {
    //获取用户试卷数据
    public void fetchUserPaperData(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener){
        // The paper id and current user id are sent twice: as name/value pairs for resolveUrl and
        // again as arguments to requestById.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));

        String url = ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_user_paper_data, params);
        request(context,
                ApiClient.getService()
                        .requestById(url, id,  App.getAppUserId()),
                observerListener, transformer, false, false,"");
    }

}
