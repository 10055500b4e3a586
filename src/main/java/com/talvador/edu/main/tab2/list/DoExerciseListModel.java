/*
 * Builds the two network requests behind the exercise list. Each method collects the query values
 * into a name-value list, adding the stored app user id, and uses that list to resolve the
 * endpoint URL. It then passes the same values again as separate service-call arguments and hands
 * the resulting observable, the caller's transformer and the caller's listener to the inherited
 * subscribe.
 */
package com.talvador.edu.main.tab2.list;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseModel;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DoExerciseListModel<T> extends BaseModel {

    //获取科目分类
    public void paper_get_paper_category_list(Context context, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        // The user id is read from AppPreferences twice, once for the URL parameters and once for
        // the service argument. Both reads go through requireInstance.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        subscribe(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_paper_category_list, params), id, AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    //获取历年真题列表
    public void paper_get_paper_list(Context context, String type_id, String category_id, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type_id", type_id));
        params.add(new BasicNameValuePair("category_id", category_id));
        params.add(new BasicNameValuePair("page_no", page_no));
        // Page size is fixed at 20 here and repeated as the literal "20" in the service call
        // below, so changing it means editing both places.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The URL built from params and the individual arguments must carry the same values,
        // because both describe one request.
        subscribe(context, ApiClient.getService().listByCategoryAndType(ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_paper_list, params), type_id, category_id, page_no, "20", AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }

}
