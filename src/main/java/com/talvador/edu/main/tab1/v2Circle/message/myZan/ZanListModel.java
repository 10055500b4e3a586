package com.talvador.edu.main.tab1.v2Circle.message.myZan;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.h0_2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.b0_2;
import org.apache.http.message.h_2;

public class ZanListModel<T> extends NetworkRequest {

    /**
     * T is the element type of the stream the transformer is applied to.
     */
    public void fetchPraiseList(Context context, String page_no, h0_2<T, T> transformer, BaseObserver observerListener) {
        // These same page, size and user values are passed again as separate arguments to b0. Keep
        // both in step.
        List<b0_2> params = new ArrayList<b0_2>();
        params.add(new h_2("page_no", page_no));
        // Page size is fixed at 20 here and in the call below.
        params.add(new h_2("page_size", "20"));
        params.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,
                ApiClient.getService().b0(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_my_praise_v2, params), page_no, "20", AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }
}
