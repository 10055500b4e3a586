package com.talvador.edu.main.tab1.circle;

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
 * Each request passes its parameters to resolveUrl and again as service arguments, and both copies
 * must carry the same values. app_user_id is read from preferences on every call.
 */
public class CircleModel<T> extends NetworkRequest {


    public void fetchCategories(Context context, h0_2<T, T> t, BaseObserver observer) {
        List<b0_2> params = new ArrayList<>();
        params.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Only this request passes true as the first boolean flag to request.
        request(context, ApiClient.getService()
                .getCircleCategoryList(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_category_list, params), AppPreferences.requireInstance().getAppUserId()), observer, t, true, false, "");
    }

    public void toggleFocus(Context context, String id, h0_2<T, T> t, BaseObserver observer) {
        List<b0_2> params = new ArrayList<>();
        params.add(new h_2("id", id));
        params.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService()
                .getCircleFocus(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_focus, params), id, AppPreferences.requireInstance().getAppUserId())
                , observer, t, false, false, "");
    }

    public void toggleLike(Context context, String id, h0_2<T, T> t, BaseObserver observer) {
        List<b0_2> params = new ArrayList<>();
        params.add(new h_2("id", id));
        params.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService()
                .getCircleLike(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_like, params), id, AppPreferences.requireInstance().getAppUserId())
                , observer, t, false, false, "");
    }

    /**
     * title carries the search keyword. The search screen passes an empty category_id.
     */
    public void fetchCircles(Context context, String category_id, String title, String page_no, h0_2<T, T> t, BaseObserver observer) {
        List<b0_2> params = new ArrayList<>();
        params.add(new h_2("category_id", category_id));
        params.add(new h_2("title", title));
        params.add(new h_2("page_no", page_no));
        // The page size of 20 is also passed separately to getCircleList; both values must change
        // together.
        params.add(new h_2("page_size", "20"));
        params.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService()
                        .getCircleList(ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_list, params), category_id
                                , title
                                , page_no
                                , "20"
                                , AppPreferences.requireInstance().getAppUserId())
                , observer, t, false, false, "");
    }
}
