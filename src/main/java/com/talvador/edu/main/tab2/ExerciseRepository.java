/*
 * Builds the four network requests for the exercise tab and runs each through the inherited
 * request method. Each fetch collects its query values as name-value pairs and resolves them with
 * an endpoint into a URL through ApiClient. It then calls a service method that receives the same
 * values again as separate arguments. Every call adds the app user id from AppPreferences and
 * passes the caller's observer and transformer along with the same fixed trailing flags.
 */
package com.talvador.edu.main.tab2;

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

/**
 * T appears only in the transformer parameters of the fetch methods.
 */
public class ExerciseRepository<T> extends NetworkRequest {

    /**
     * Requests one page of papers filtered by type and category. The page size 20 appears twice,
     * once in the pair list and once as a service argument, so both must change together.
     */
    public void  fetchExercises(Context context,String type_id,String category_id, String page_no, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {

        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("type_id", type_id));
        paramsList.add(new BasicNameValuePair("category_id", category_id));
        paramsList.add(new BasicNameValuePair("page_no", page_no));
        paramsList.add(new BasicNameValuePair("page_size", "20"));
        paramsList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        ApiClient.Endpoint endpoint = ApiClient.Endpoint.paper_get_paper_list;
        // The resolved URL and the positional arguments carry the same values. The argument order
        // must match the parameters of listByCategoryAndType.
        request(context,
                ApiClient.getService().listByCategoryAndType(
                        ApiClient.resolveUrl(endpoint, paramsList),
                        type_id,
                        category_id,
                        page_no,
                        "20",
                AppPreferences.requireInstance().getAppUserId()

                ),
                observerListener, transformer,false,false, "");
    }

    /**
     * Fetches the parent category list, which the presenter shows as exercise types; only the user
     * id is sent.
     */
    public void  fetchExerciseTypes(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {

        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        ApiClient.Endpoint endpoint = ApiClient.Endpoint.paper_get_paper_parent_category_list;
        request(context,
                ApiClient.getService().requestForUser(
                        ApiClient.resolveUrl(endpoint, paramsList),
                AppPreferences.requireInstance().getAppUserId()

                ),
                observerListener, transformer,false,false, "");
    }

    public void  fetchCategories(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {

        List<NameValuePair> paramsList = new ArrayList<>();
        // The id is fixed at "1" in both the pairs and the requestById argument, so every call
        // asks with the same id.
        paramsList.add(new BasicNameValuePair("id", "1"));
        paramsList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        ApiClient.Endpoint endpoint = ApiClient.Endpoint.paper_get_paper_category_list;
        request(context,
                ApiClient.getService().requestById(
                        ApiClient.resolveUrl(endpoint, paramsList),
                "1",
                        AppPreferences.requireInstance().getAppUserId()
                ),
                observerListener, transformer,false,false, "");
    }

    /**
     * Fetches banners for the given category type, sending it in both the URL pairs and the
     * service arguments.
     */
    public void  fetchBanners(Context context, String category_type, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {

        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("category_type", category_type));
        paramsList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        ApiClient.Endpoint endpoint = ApiClient.Endpoint.banner_get_banner_list;
        request(context,
                ApiClient.getService().requestByCategoryType(
                        ApiClient.resolveUrl(endpoint, paramsList),
                category_type,
                        AppPreferences.requireInstance().getAppUserId()
                ),
                observerListener, transformer,false,false, "");
    }
}
