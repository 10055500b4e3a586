/*
 * Builds the create-invoice request and sends it through the inherited `request` helper. It
 * collects the form fields and the stored user id into a name/value list, which
 * `ApiClient.resolveUrl` turns into the endpoint URL. It passes the same values again to
 * `applyInvoice`, shows the progress text "正在提交" and delivers results to the observer it receives.
 */
package com.talvador.edu.main.tab5.invoice.addInvoice;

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

//创建开票申请
public class InvoiceCreateModel<T> extends NetworkRequest {

    /**
     * Sends the invoice request. Every value goes out twice: as URL parameters through resolveUrl
     * and as separate arguments to applyInvoice. A field added or renamed in one place must
     * change in the other too.
     */
    public void requestCreateInvoice(Context context, String price, String type, String rise_type, String rise, String duty_paragraph,
                                     String email, String bank, String account, String address, String phone, String remark, String json,
                                     ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        // The list order matches the argument order of applyInvoice, with the user id last.
        // Keeping the two in the same order makes them easier to compare.
        List<NameValuePair> urlParams = new ArrayList<>();
        urlParams.add(new BasicNameValuePair("price", price));
        urlParams.add(new BasicNameValuePair("type", type));
        urlParams.add(new BasicNameValuePair("rise_type", rise_type));
        urlParams.add(new BasicNameValuePair("rise", rise));
        urlParams.add(new BasicNameValuePair("duty_paragraph", duty_paragraph));
        urlParams.add(new BasicNameValuePair("email", email));
        urlParams.add(new BasicNameValuePair("bank", bank));
        urlParams.add(new BasicNameValuePair("account", account));
        urlParams.add(new BasicNameValuePair("address", address));
        urlParams.add(new BasicNameValuePair("phone", phone));
        urlParams.add(new BasicNameValuePair("remark", remark));
        urlParams.add(new BasicNameValuePair("json", json));
        // The user id is read from the stored preferences here and again in the call below. The
        // caller never supplies it.
        urlParams.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // The transformer and observer are passed straight through from the presenter, so this
        // model does not handle the response itself.
        request(context, ApiClient.getService().applyInvoice(
                ApiClient.resolveUrl(ApiClient.Endpoint.user_get_invoice_create, urlParams), price, type, rise_type, rise, duty_paragraph, email, bank, account, address, phone, remark, json, AppPreferences.requireInstance().getAppUserId()
        ), observerListener, transformer, true, true, "正在提交");
    }
}
