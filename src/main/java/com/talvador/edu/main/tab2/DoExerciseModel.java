/*
 * Sends the requests behind the exercise tab: top-level paper categories, second-level categories,
 * a paged paper list filtered by type and category, and a banner list for one category type. Every
 * method builds name/value pairs that end with the stored app_user_id and resolves the endpoint
 * URL from them. It then calls the matching ApiClient service method with the same values and
 * subscribes with the caller's transformer and listener, passing false, false and an empty string.
 */
package com.talvador.edu.main.tab2;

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

/**
 * T only fixes the type of the transformer the caller passes in, and the class keeps no state.
 */
public class DoExerciseModel<T> extends BaseModel {

    /**
     * 获得分类（一级）
     */
    public void paper_get_paper_parent_category_list(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // As in every request here, app_user_id goes both into params for ApiClient.resolveUrl and
        // in as a separate service argument, read from AppPreferences once for each.
        subscribe(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_paper_parent_category_list, params), AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    /**
     * 获得分类（二级）
     */
    public void paper_get_paper_category_list(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        List<NameValuePair> params = new ArrayList<>();
        // The id is the fixed literal "1", so every call sends the same id and no parameter can
        // change it. The literal appears again in the requestById call, and the two copies must be
        // kept equal.
        params.add(new BasicNameValuePair("id", "1"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        subscribe(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_paper_category_list, params), "1", AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    /**
     * 获得试题列表
     */
    public void paper_get_paper_list(Context context, String type_id, String category_id, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("type_id", type_id));
        params.add(new BasicNameValuePair("category_id", category_id));
        params.add(new BasicNameValuePair("page_no", page_no));
        // Page size is fixed at 20 here and again in the listByCategoryAndType call, so a caller
        // can only page by page_no.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The service takes type_id, category_id, page_no, page size and user id in the same order
        // as params. All of them are strings, so swapped arguments would still compile.
        subscribe(context, ApiClient.getService().listByCategoryAndType(ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_paper_list, params), type_id, category_id, page_no, "20", AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    /**
     * 轮播列表
     */
    public void banner_get_banner_list(Context context, String category_type, ObservableTransformer<T, T> transformer, ObserverResponseListener listener){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("category_type", category_type));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        subscribe(context, ApiClient.getService().requestByCategoryType(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_banner_list, params), category_type, AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }
}
