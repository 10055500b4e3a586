package com.talvador.edu.main.tab5.invoice.addInvoice;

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

//创建开票申请
public class InvoiceCreateModel<T> extends NetworkRequest {

    /**
     * Sends the invoice request. Every value goes out twice: as URL parameters through resolveUrl
     * and as separate arguments to createInvoice. A field added or renamed in one place must
     * change in the other too.
     */
    public void requestCreateInvoice(Context context, String price, String type, String rise_type, String rise, String duty_paragraph,
                                     String email, String bank, String account, String address, String phone, String remark, String json,
                                     h0_2<T, T> transformer, BaseObserver observerListener) {
        List<b0_2> urlParams = new ArrayList<>();
        urlParams.add(new h_2("price", price));
        urlParams.add(new h_2("type", type));
        urlParams.add(new h_2("rise_type", rise_type));
        urlParams.add(new h_2("rise", rise));
        urlParams.add(new h_2("duty_paragraph", duty_paragraph));
        urlParams.add(new h_2("email", email));
        urlParams.add(new h_2("bank", bank));
        urlParams.add(new h_2("account", account));
        urlParams.add(new h_2("address", address));
        urlParams.add(new h_2("phone", phone));
        urlParams.add(new h_2("remark", remark));
        urlParams.add(new h_2("json", json));
        // The user id is read from preferences on each call, so it is the user who is signed in
        // when the request is made.
        urlParams.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().createInvoice(
                ApiClient.resolveUrl(ApiClient.Endpoint.user_get_invoice_create, urlParams), price, type, rise_type, rise, duty_paragraph, email, bank, account, address, phone, remark, json, AppPreferences.requireInstance().getAppUserId()
        ), observerListener, transformer, true, true, "正在提交");
    }
}
