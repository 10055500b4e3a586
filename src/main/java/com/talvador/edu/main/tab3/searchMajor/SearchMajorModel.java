package com.talvador.edu.main.tab3.searchMajor;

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

public class SearchMajorModel<T> extends NetworkRequest {


    /**
     * The keyword and the current user id are sent twice: once as parameters for resolving the
     * URL, and again as separate service arguments. The user id is read at request time.
     */
    public void requestMajorSearch(Context context, String major_name, h0_2<T, T> transformer, BaseObserver observerListener) {

        List<b0_2> params = new ArrayList<>();
        params.add(new h_2("major_name", major_name));
        params.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().getMajorSearchList(ApiClient.resolveUrl(ApiClient.Urls.major_get_major_search_list, params)
                , major_name
                , AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, true, false, "");
    }

}
