/*
 * Sends one page request to the major collect-list endpoint for the user id stored in
 * AppPreferences. The page size is fixed at 20. The response goes to the caller's BaseObserver,
 * bound to the supplied lifecycle transformer.
 */
package com.talvador.edu.main.tab5.myMajor;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyMajorModel<T> extends NetworkRequest{

    /**
     * The page number, the size "20" and the user id are passed both in the params used by
     * resolveUrl and as separate listPage arguments. A change to one needs the same change in both
     * places.
     */
    public void requestMajorList(Context mContext, String pageNo, ObservableTransformer<T, T> lifecycleTransformer, BaseObserver baseObserver) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no", pageNo));
        params.add(new BasicNameValuePair("page_size", "20"));
        // The user id is read from preferences on every request, not cached.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(mContext,
                ApiClient.getService().listPage(
                        ApiClient.resolveUrl(ApiClient.Endpoint.major_get_collect_list, params), pageNo, "20", AppPreferences.requireInstance().getAppUserId()),
                baseObserver, lifecycleTransformer, false, false, "");
    }
}
