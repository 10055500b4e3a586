/*
 * Builds the two network requests behind the exercise list: paper categories for a type, and one
 * page of papers for a type and category. Each adds the stored app user id and hands the call,
 * observer and lifecycle transformer to NetworkRequest.request.
 */
package com.talvador.edu.main.tab2.list;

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

public class ExerciseListModel<T> extends NetworkRequest {

    /**
     * The params list goes into resolveUrl, while the same values are also passed to requestById
     * as separate arguments.
     */
    public void requestCategories(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_paper_category_list, params), id, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }
    public void requestExercises(Context context, String type_id, String category_id, String page_no, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type_id", type_id));
        params.add(new BasicNameValuePair("category_id", category_id));
        params.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at 20, and that literal is passed to listByCategoryAndType too.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().listByCategoryAndType(ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_paper_list, params), type_id, category_id, page_no, "20", AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }
}
