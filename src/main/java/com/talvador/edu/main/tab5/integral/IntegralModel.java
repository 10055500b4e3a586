package com.talvador.edu.main.tab5.integral;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.h0_2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.b0_2;
import org.apache.http.message.h_2;

public class IntegralModel<T> extends NetworkRequest {

    /**
     * The same type, page and user id go both into the resolved URL and into the service call.
     */
    public void requestIntegralList(Context context, String type, String page_no, h0_2<T, T> transformer, BaseObserver observerListener) {
        List<b0_2> params = new ArrayList<>();
        params.add(new h_2("type", type));
        params.add(new h_2("page_no", page_no));
        // The page size is fixed at 20. The service call below repeats "20" as a literal, so
        // change both together.
        params.add(new h_2("page_size", "20"));
        params.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String endUrl = ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_integral_list, params);
        request(context,
                ApiClient.getService().getUserIntegralList(endUrl, type, page_no, "20", AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");

    }
}
