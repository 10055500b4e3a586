/*
 * Sends the request for one invoice's details. The response goes to the caller's observer through
 * the base class's request method, with the caller's transformer applied to the stream.
 */
package com.talvador.edu.main.tab5.invoice.details;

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

public class InvoiceDetailsModel<T> extends NetworkRequest {


    /**
     * 获取发票详情
     *
     * @param transformer      绑定生命周期
     */
    public void requestInvoice(Context context, String id,
                                 ObservableTransformer<T, T> transformer,
                                 BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The id and the stored app user id are sent twice: once as query parameters resolved into
        // the endpoint URL, and again as separate arguments to requestById.
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_invoice_data, params),id,
                AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, true, false, "");
    }
}
