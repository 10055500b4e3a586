/*
 * Builds the two assist network calls. Each method collects its parameters into a name/value list,
 * which is used only to resolve the endpoint URL, and passes the same values again as separate
 * arguments to the API service method. The resulting string Observable goes to
 * NetworkRequest.request with the caller's observer and transformer. The app user id is read from
 * AppPreferences.requireInstance() twice per call, once for the URL and once for the arguments.
 * Page size is fixed at 20.
 */
package com.talvador.edu.main.tab3.school.assist;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The type parameter only types the transformer; the presenter holds the raw class.
 */
public class AssistModel<T> extends NetworkRequest {
    public void loadCategories(Context context, String school_id, ObservableTransformer<T, T> transformer,
                               BaseObserver observerListener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("school_id", school_id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // The params list feeds resolveUrl while the same values are also passed as arguments, so
        // both must be changed together when a parameter changes.
        Observable<String> observable = ApiClient.getService().requestBySchool(
                ApiClient.resolveUrl(ApiClient.Endpoint.school_get_assist_category_list, params),
                school_id,
                AppPreferences.requireInstance().getAppUserId()
        );
        request(context, observable, observerListener, transformer, false, false, "");
    }


    public void loadAssistList(Context context, String category_id, String school_id, String page_no,
                               ObservableTransformer<T, T> transformer,
                               BaseObserver observerListener) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("category_id", category_id));
        params.add(new BasicNameValuePair("school_id", school_id));
        params.add(new BasicNameValuePair("page_no", page_no));
        // Page size 20 appears here and in the service call below; changing one without the other
        // makes the URL and the arguments disagree.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        Observable<String> observable = ApiClient.getService().listBySchoolAndCategory(
                ApiClient.resolveUrl(ApiClient.Endpoint.school_get_assist_list, params),
                category_id,
                school_id,
                page_no,
                "20",
                AppPreferences.requireInstance().getAppUserId()
        );
        request(context, observable, observerListener, transformer, false, false, "");
    }
}
