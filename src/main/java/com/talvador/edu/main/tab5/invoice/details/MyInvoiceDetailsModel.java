package com.talvador.edu.main.tab5.invoice.details;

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

public class MyInvoiceDetailsModel<T> extends BaseModel {

    public void user_get_invoice_data(Context mContext, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id",id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // id and app_user_id go both into the list for ApiClient.resolveUrl and in as direct arguments, so
        // both copies must match; subscribe gets true, false here.
        subscribe(mContext, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_invoice_data, params),id,AppPreferences.requireInstance().getAppUserId()), listener, transformer, true, false,"");
    }
}
