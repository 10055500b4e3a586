package com.talvador.edu.main.tab5.integral.exchange;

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

public class ExchangeModel<T> extends NetworkRequest {

    public void exchangeIntegral(Context context, String integral, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {

        // The integral and user id go into this list for resolveUrl and are also passed directly
        // to submitIntegral. Both places must carry the same values.
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("integral", integral));
        list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().submitIntegral(
                ApiClient.resolveUrl(ApiClient.Endpoint.user_get_exchange_integral, list),
                integral, AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true, false, "");
    }

}
