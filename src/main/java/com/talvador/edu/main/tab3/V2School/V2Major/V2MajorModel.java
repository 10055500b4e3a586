package com.talvador.edu.main.tab3.V2School.V2Major;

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
 * Every request sends app_user_id twice: once in the params used to resolve the URL, and again as
 * an explicit service argument.
 */
public class V2MajorModel<T> extends NetworkRequest {

    public void requestMajorList(Context context, String id, h0_2<T, T> lifecycleTransformer, BaseObserver<String> observerListener) {
        // These params feed only ApiClient.resolveUrl. The same values are passed separately to
        // the service call, so a new parameter has to be added in both places.
        List<b0_2> params = new ArrayList<>();
        params.add(new h_2("id", id));
        params.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(
                context,
                ApiClient.getService().getMajorListV2(
                        ApiClient.resolveUrl(ApiClient.Endpoint.major_get_major_list_v2, params),
                        id,
                        AppPreferences.requireInstance().getAppUserId()
                ),
                observerListener,
                lifecycleTransformer,
                false,
                false,
                ""
        );
    }

    public void requestMajorTypes(Context context, h0_2<T, T> lifecycleTransformer, BaseObserver<String> observerListener) {
        List<b0_2> params = new ArrayList<>();
        params.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(
                context,
                ApiClient.getService().getMajorTypeList(
                        ApiClient.resolveUrl(ApiClient.Endpoint.major_get_major_type_list, params),
                        AppPreferences.requireInstance().getAppUserId()
                ),
                observerListener,
                lifecycleTransformer,
                false,
                false,
                ""
        );
    }


    /**
     * The type code is sent under the key "type" when the URL is resolved.
     */
    public void requestParentMajors(Context context, String typecode, h0_2<T, T> lifecycleTransformer, BaseObserver<String> observerListener) {
        List<b0_2> params = new ArrayList<>();
        params.add(new h_2("type", typecode));
        params.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(
                context,
                ApiClient.getService().getParentMajorListV2(
                        ApiClient.resolveUrl(ApiClient.Endpoint.major_get_parent_major_list_v2, params),
                        typecode,
                        AppPreferences.requireInstance().getAppUserId()
                ),
                observerListener,
                lifecycleTransformer,
                false,
                false,
                ""
        );
    }

}
