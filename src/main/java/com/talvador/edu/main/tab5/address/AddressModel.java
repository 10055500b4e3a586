/*
 * Builds the address-book requests for the signed-in user: setting a default address, deleting
 * one, and fetching one page of the list. Each method puts its query values into a NameValuePair
 * list and passes that list to ApiClient.resolveUrl with an endpoint constant to form the URL. It
 * then passes the same values again as separate arguments to the service call and hands that call
 * to the inherited request, along with the caller's observer and lifecycle transformer. The app
 * user id is read from AppPreferences twice per call, once for the params and once for the service
 * arguments.
 */
package com.talvador.edu.main.tab5.address;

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

public class AddressModel<T> extends NetworkRequest {

    /**
     * Sends the address id and the current app user id to the set-default endpoint, and the
     * observer gets the server's reply.
     */
    public void getDefaultAddress(Context context, String id,
                           ObservableTransformer<T, T> transformer,
                           BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.address_get_address_default, params), id, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }

    public void deleteAddress(Context context, String id,
                      ObservableTransformer<T, T> transformer,
                      BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.address_get_address_delete, params), id, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }

    public void getAddressList(Context context, String page_no,
                       ObservableTransformer<T, T> transformer,
                       BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at 20 and has to match the literal "20" passed to listPage below,
        // because the URL params and the service arguments are built separately.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().listPage(ApiClient.resolveUrl(ApiClient.Endpoint.address_get_address_list, params), page_no, "20", AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }


}
