/*
 * Builds the request for one page of the user's invoice list and passes it to the inherited
 * request method, together with the caller's observer and lifecycle transformer. The page size is
 * fixed at 20, and the user id is read from AppPreferences on every call.
 */
package com.talvador.edu.main.tab5.invoice;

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

public class InvoiceModel<T> extends NetworkRequest {

    public void fetchInvoices(Context mContext, String pageNumber, ObservableTransformer<T, T> lifecycleTransformer, BaseObserver listener) {
        List<NameValuePair> apiEndpointParameters = new ArrayList<>();
        // Page number, page size and user id are given both as resolveUrl parameters and as
        // separate arguments to listPage, so the two must stay in step.
        apiEndpointParameters.add(new BasicNameValuePair("page_no", pageNumber));
        // The page size of 20 must match the "20" passed to listPage below. The activity stops
        // load-more from the response's total page count, not from this number.
        apiEndpointParameters.add(new BasicNameValuePair("page_size", "20"));
        apiEndpointParameters.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(mContext,
                ApiClient.getService().listPage(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_invoice_list, apiEndpointParameters),
                        pageNumber, "20", AppPreferences.requireInstance().getAppUserId()),
                listener, lifecycleTransformer, false, false, "");
    }
}
