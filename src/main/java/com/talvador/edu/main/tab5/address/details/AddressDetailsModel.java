/*
 * Builds the three requests behind the address form: create, load by id, and update. Each method
 * puts every value, plus the app user id from AppPreferences, into a NameValuePair list for
 * ApiClient.resolveUrl. It then passes the same values again as typed arguments to the matching
 * service method. Finally it hands the call to the inherited request with the observer and the
 * view's transformer. Create and update pass true, true and the same label, while load passes
 * true, false and a different label.
 */
package com.talvador.edu.main.tab5.address.details;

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

public class AddressDetailsModel<T> extends NetworkRequest {

    /**
     * Field values are passed on exactly as given, with no checks here; the form activity
     * validates them first and sends is_default as "1" or "0".
     */
    public void addAddress(Context context,
                           String name,
                           String phone,
                           String province,
                           String city,
                           String area,
                           String address,
                           String is_default,
                           ObservableTransformer<T, T> transformer,
                           BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("province", province));
        params.add(new BasicNameValuePair("city", city));
        params.add(new BasicNameValuePair("area", area));
        params.add(new BasicNameValuePair("address", address));
        params.add(new BasicNameValuePair("is_default", is_default));
        // The user id is read again below for the service argument, and both reads come from the
        // same AppPreferences instance.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().addAddress(ApiClient.resolveUrl(ApiClient.Endpoint.address_get_address_create, params), name, phone, province, city, area, address, is_default, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, true, true, "正在提交");
    }

    public void loadAddress(Context context,
                            String id,
                            ObservableTransformer<T, T> transformer,
                            BaseObserver observerListener) {
        // Only the id and the user id are sent, and the presenter parses the reply's data into an
        // AddressEntity.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.address_get_address_data, params), id, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, true, false, "正在加载");

    }

    public void updateAddress(Context context,
                              String id,
                              String name,
                              String phone,
                              String province,
                              String city,
                              String area,
                              String address,
                              String is_default,
                              ObservableTransformer<T, T> transformer,
                              BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        // These are the same fields as addAddress with the id added first, and their order matches
        // the editAddress argument order below.
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("province", province));
        params.add(new BasicNameValuePair("city", city));
        params.add(new BasicNameValuePair("area", area));
        params.add(new BasicNameValuePair("address", address));
        params.add(new BasicNameValuePair("is_default", is_default));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().editAddress(ApiClient.resolveUrl(ApiClient.Endpoint.address_get_address_update, params), id, name, phone, province, city, area, address, is_default, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, true, true, "正在提交");

    }


}
