package com.talvador.edu.main.tab5.invoice.details;

import android.content.Context;

import com.talvador.edu.api.Api;
import com.talvador.edu.base.BaseModel;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.utils.PreferencesManager;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyInvoiceDetailsModel<T> extends BaseModel {

    public void user_get_invoice_data(Context mContext, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> pares = new ArrayList<>();
        pares.add(new BasicNameValuePair("id",id));
        pares.add(new BasicNameValuePair("app_user_id", PreferencesManager.getInstance().getAppUserId()));
        // id and app_user_id go both into the list for Api.getUrl and in as direct arguments, so
        // both copies must match; subscribe gets true, false here.
        subscribe(mContext, Api.getApiService().user_get_invoice_data(Api.getUrl(Api.WsMethod.user_get_invoice_data, pares),id,PreferencesManager.getInstance().getAppUserId()), listener, transformer, true, false,"");
    }
}
