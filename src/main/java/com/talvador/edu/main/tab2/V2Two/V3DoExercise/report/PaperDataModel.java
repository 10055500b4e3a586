package com.talvador.edu.main.tab2.V2Two.V3DoExercise.report;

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

/**
 * Fetches one user paper's data for the report screen.
 */
public class PaperDataModel<T> extends NetworkRequest {
    //获取用户试卷数据
    public void fetchUserPaperData(Context context, String id, h0_2<T, T> t, BaseObserver observerListener){
        // The paper id and current user id are sent twice: as name/value pairs for resolveUrl and
        // again as arguments to getUserPaperData.
        List<b0_2> p = new ArrayList<>();
        p.add(new h_2("id", id));
        p.add(new h_2("app_user_id", App.getUserId()));

        String url = ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_user_paper_data, p);
        request(context,
                ApiClient.getService()
                        .getUserPaperData(url, id,  App.getUserId()),
                observerListener, t, false, false,"");
    }

}
