/*
 * Requests one page of the current user's invoice list. It builds name/value pairs for page
 * number, page size and user id, and uses them to resolve the endpoint URL. It then hands the
 * service call to BaseModel.subscribe with the caller's lifecycle transformer and listener.
 */
package com.talvador.edu.main.tab5.invoice;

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

public class MyInvoiceModel<T> extends BaseModel {

    public void user_get_invoice_list(Context mContext,String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no",page_no));
        // Page size is fixed at 20 and appears twice, in the list given to ApiClient.resolveUrl and as a
        // call argument; change both together.
        params.add(new BasicNameValuePair("page_size","20"));
        // The user id comes from AppPreferences.requireInstance() and is read again for the call
        // argument below, so both copies hold the value stored at call time.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        subscribe(mContext, ApiClient.getService().listPage(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_invoice_list, params),page_no,"20",AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false,"");
    }

}
