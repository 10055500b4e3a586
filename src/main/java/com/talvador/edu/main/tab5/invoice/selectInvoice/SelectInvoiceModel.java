/*
 * Requests one page of the current user's orders, filtered by the is_invoice value the caller
 * passes. Parameters are gathered as name/value pairs to resolve the endpoint URL and repeated as
 * listInvoiceOrders arguments. The call then runs through BaseModel.subscribe with the caller's
 * transformer and listener.
 */
package com.talvador.edu.main.tab5.invoice.selectInvoice;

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

public class SelectInvoiceModel<T> extends BaseModel {

    public void user_get_user_order_list(Context mContext,String is_invoice,String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("is_invoice",is_invoice));
        params.add(new BasicNameValuePair("page_no",page_no));
        // Page size is fixed at 20 and repeated as a literal in the call below; change both
        // together.
        params.add(new BasicNameValuePair("page_size","20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // is_invoice, page_no, page size and app_user_id are sent both through ApiClient.resolveUrl and as
        // arguments, in that order.
        subscribe(mContext, ApiClient.getService().listInvoiceOrders(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_order_list, params),is_invoice,page_no,"20",AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false,"");
    }


}
