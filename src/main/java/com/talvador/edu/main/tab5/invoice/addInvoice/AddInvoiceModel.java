/*
 * Submits a new invoice application for the current user. The twelve form values and the stored
 * user id are sent two ways: as name/value pairs used to resolve the endpoint URL, and as
 * positional arguments of applyInvoice. The call then runs through BaseModel.subscribe with the
 * caller's transformer and listener.
 */
package com.talvador.edu.main.tab5.invoice.addInvoice;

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

public class AddInvoiceModel<T> extends BaseModel {

    /**
     * Every value is a String taken as given; nothing here checks for null or empty input, so any
     * checks belong to the caller.
     */
    public void user_get_invoice_create( Context mContext,
            String price,
            String type,
            String rise_type,
            String rise,
            String duty_paragraph,
            String email,
            String bank,
            String account,String address,String phone,String remark,String json, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
        // Every field goes in twice, into this list for ApiClient.resolveUrl and as a positional argument
        // below; keep both in step when adding or removing a field.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("price",price));
        params.add(new BasicNameValuePair("type",type));
        params.add(new BasicNameValuePair("rise_type",rise_type));
        params.add(new BasicNameValuePair("rise",rise));
        params.add(new BasicNameValuePair("duty_paragraph",duty_paragraph));
        params.add(new BasicNameValuePair("email",email));
        params.add(new BasicNameValuePair("bank",bank));
        params.add(new BasicNameValuePair("account",account));
        params.add(new BasicNameValuePair("address",address));
        params.add(new BasicNameValuePair("phone",phone));
        params.add(new BasicNameValuePair("remark",remark));
        params.add(new BasicNameValuePair("json",json));
        // The user id is not a parameter; it is read from AppPreferences here and read a second
        // time for the last applyInvoice argument.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Argument order must match the applyInvoice signature, since all values are Strings and a
        // swap would still compile. Here subscribe gets true, true and a fixed text, where the
        // list requests pass false, false and an empty string.
        subscribe(mContext, ApiClient.getService().applyInvoice(
                ApiClient.resolveUrl(ApiClient.Endpoint.user_get_invoice_create, params),
                price
                ,type
                ,rise_type
                ,rise
                ,duty_paragraph
                ,email
                ,bank
                ,account
                ,address
                ,phone
                ,remark
                ,json
                ,AppPreferences.requireInstance().getAppUserId()), listener, transformer, true, true,"正在提交");
    }


}
