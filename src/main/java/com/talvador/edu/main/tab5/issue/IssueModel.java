package com.talvador.edu.main.tab5.issue;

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
 * Request builders for the my-circles screen. Every request also sends app_user_id read from
 * AppPreferences.
 */
public class IssueModel<T> extends NetworkRequest {

    public void requestMyCircles(Context context, String page_no, h0_2<T, T> transformer, BaseObserver baseObserver) {
        // Each value goes both into params for resolveUrl and as a separate argument to the
        // service call. Changing one place means changing the other.
        List<b0_2> params = new ArrayList<b0_2>();
        params.add(new h_2("page_no", page_no));
        // Page size is fixed at 20 and appears twice in this method. Both must match.
        params.add(new h_2("page_size", "20"));
        params.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // All four requests pass the same trailing arguments: false, false and "".
        request(context, ApiClient.getService().getMyCircles(
                ApiClient.resolveUrl(ApiClient.Endpoint.user_get_my_circle, params),
                page_no, "20", AppPreferences.requireInstance().getAppUserId()),
                baseObserver, transformer, false, false, "");

    }

    public void requestDelete(Context context, String id, h0_2<T, T> transformer, BaseObserver baseObserver) {
        List<b0_2> params = new ArrayList<b0_2>();
        params.add(new h_2("id", id));
        params.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().deleteCircle(
                ApiClient.resolveUrl(ApiClient.Endpoint.user_get_circle_delete, params),
                id, AppPreferences.requireInstance().getAppUserId()),
                baseObserver, transformer, false, false, "");
    }

    public void requestLike(Context context, String id, h0_2<T, T> transformer, BaseObserver baseObserver) {
        List<b0_2> params = new ArrayList<b0_2>();
        params.add(new h_2("id", id));
        params.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().likeCircle(
                ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_like, params),
                id, AppPreferences.requireInstance().getAppUserId()
        ), baseObserver, transformer, false, false, "");
    }

    public void requestFocus(Context context, String id, h0_2<T, T> transformer, BaseObserver baseObserver) {
        List<b0_2> params = new ArrayList<b0_2>();
        params.add(new h_2("id", id));
        params.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().focusCircle(
                ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_focus, params),
                id, AppPreferences.requireInstance().getAppUserId()
        ), baseObserver, transformer, false, false, "");
    }

}
