package com.talvador.edu.main.tab1.v2Home.v2HomeSearch;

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
 * T only has to match the lifecycle transformer handed in by the presenter.
 */
public class V2HomeSearchModel<T> extends NetworkRequest {

    public void fetchHotSearchList(Context context, h0_2<T, T> lifecycleTransformer,
                                    BaseObserver observerListener) {
        List<b0_2> mParams = new ArrayList<>();
        // The user id goes into the URL parameters and is also passed on its own to the service
        // call. It is read from preferences on every request.
        mParams.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        requestInfo(context, ApiClient.getService().getHotSearchList(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_hot_search_list, mParams), AppPreferences.requireInstance().getAppUserId()), observerListener, lifecycleTransformer, false, false, "");
    }

    public void createHotSearch(Context context, String contents, h0_2<T, T> lifecycleTransformer,
                                BaseObserver observerListener) {
        List<b0_2> mParams = new ArrayList<>();
        // The keyword goes both into the URL parameters and into the call itself.
        mParams.add(new h_2("contents", contents));
        mParams.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        requestInfo(context, ApiClient.getService().createHot(ApiClient.resolveUrl(ApiClient.Endpoint.banner_create_hot, mParams), contents, AppPreferences.requireInstance().getAppUserId()), observerListener, lifecycleTransformer, false, false, "");
    }
}
