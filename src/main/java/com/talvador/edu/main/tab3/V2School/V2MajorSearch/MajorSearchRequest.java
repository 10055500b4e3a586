/*
 * Builds the paged major-search call and hands it to NetworkRequest.request with the caller's
 * observer and lifecycle transformer. The same four values feed both the name-value list given to
 * ApiClient.resolveUrl and the service method's own arguments. Those values are the name, the
 * page, a page size fixed at 20 and the current app user id.
 */
package com.talvador.edu.main.tab3.V2School.V2MajorSearch;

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

public class MajorSearchRequest<T> extends NetworkRequest {
    public void requestSearchList(Context context, String major_name, String page_no, ObservableTransformer<T, T> lifecycle, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("major_name", major_name));
        params.add(new BasicNameValuePair("page_no", page_no));
        // The page size is written here and again in the service call below, so both must change
        // together. A value of 20 yields pages of up to 20 rows.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().listByMajorName(ApiClient.resolveUrl(ApiClient.Endpoint.major_get_major_search_list_v2,params),major_name,page_no,"20",AppPreferences.requireInstance().getAppUserId()), observerListener, lifecycle, false,false,"");
    }
}
