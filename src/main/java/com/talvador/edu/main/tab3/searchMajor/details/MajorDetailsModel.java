package com.talvador.edu.main.tab3.searchMajor.details;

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

/**
 * Both requests send the major id and the app user id twice: inside paramsList for resolveUrl, and
 * again as call arguments.
 */
public class MajorDetailsModel<T> extends NetworkRequest {

    public void requestCollectState(Context context, String majorId,
                                    h0_2<T, T> lifecycleTransformer, BaseObserver observerListener) {
        List<b0_2> paramsList = new ArrayList<>();
        paramsList.add(new h_2("major_id", majorId));
        // requireInstance is used, so the preferences must be set up before any request.
        paramsList.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The trailing false, false, "" arguments are the same in both requests.
        request(context, ApiClient.getService().getMajorCollect(ApiClient.resolveUrl(ApiClient.Endpoint.major_get_major_collect,paramsList), majorId,AppPreferences.requireInstance().getAppUserId()),
                observerListener, lifecycleTransformer, false, false, "");
    }

    public void requestMajorDetails(Context context, String id,
                                   h0_2<T, T> lifecycleTransformer, BaseObserver observerListener) {
        List<b0_2> paramsList = new ArrayList<>();
        paramsList.add(new h_2("id", id));
        paramsList.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().getMajorData(ApiClient.resolveUrl(ApiClient.Endpoint.major_get_major_data,paramsList), id,AppPreferences.requireInstance().getAppUserId()),
                observerListener, lifecycleTransformer, false, false, "");
    }

}
