package com.talvador.edu.main.tab5.balance;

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

public class BalanceModel<T> extends NetworkRequest {

    /**
     * Sends a fixed page_size of 20.
     */
    public void requestBalanceList(Context context, String type, String page_no, h0_2<T, T> schedulers, BaseObserver observerListener) {
        final List<b0_2> list = new ArrayList<>();
        list.add(new h_2("type", type));
        list.add(new h_2("page_no", page_no));
        list.add(new h_2("page_size", "20"));
        list.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // The same four values go into both the list given to resolveUrl and the call itself, so
        // any change must be made in both places.
        request(context, ApiClient.getService().getUserBalanceList(
                ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_balance_list, list),
                type, page_no, "20", AppPreferences.requireInstance().getAppUserId()),
                observerListener, schedulers, false, false, "");
    }
}
