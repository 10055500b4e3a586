/*
 * Builds and starts one major search request for a name and page, always asking for pages of 20
 * for the stored app user id.
 */
package com.talvador.edu.main.tab3.V2School.V2MajorSearch;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseModel;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class V2MajorSearchModel<T> extends BaseModel {

    public void major_get_major_search_list_v2(Context context, String major_name, String page_no,
                                               ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        nameValuePairList.add(new BasicNameValuePair("major_name", major_name));
        nameValuePairList.add(new BasicNameValuePair("page_no", page_no));
        // The page size 20 is written both into the pairs used to resolve the URL and into the
        // service arguments, so both must change together.
        nameValuePairList.add(new BasicNameValuePair("page_size", "20"));
        nameValuePairList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Each value is sent twice: once through the pair list into resolveUrl, and once as a
        // direct argument to listByMajorName. The user id is read from AppPreferences separately
        // for each.
        Observable<String> observable = ApiClient.getService().listByMajorName(
                ApiClient.resolveUrl(ApiClient.Endpoint.major_get_major_search_list_v2, nameValuePairList),
                major_name, page_no, "20", AppPreferences.requireInstance().getAppUserId());
        // Subscription, including the caller's lifecycle transformer, is delegated to
        // BaseModel.subscribe.
        subscribe(context, observable, listener, transformer, false, false, "");
    }

}
