/*
 * Builds the two recharge network calls. Each collects query pairs including the user id from
 * AppPreferences, resolves an endpoint URL from them through ApiClient, and hands the service
 * call, observer and transformer to NetworkRequest.request.
 */
package com.talvador.edu.main.tab5.balance.recharge;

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

public class RechargeModel<T> extends NetworkRequest {
    
    public void loadRechargeList(Context context, ObservableTransformer<T, T> tTransformer, BaseObserver observerListener) {
        List<NameValuePair> List = new ArrayList<NameValuePair>();
        List.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The user id is sent both as a query pair and as a separate argument of requestForUser;
        // both flags passed to request are false here.
        request(context, ApiClient.getService()
                        .requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.recharge_get_list, List), AppPreferences.requireInstance().getAppUserId()), observerListener, tTransformer, false, false, "");
    }
    
    public void createOrder(Context context, String id,String pay_type, ObservableTransformer<T, T> tTransformer, BaseObserver observerListener) {
        List<NameValuePair> List = new ArrayList<NameValuePair>();
        List.add(new BasicNameValuePair("id", id));
        List.add(new BasicNameValuePair("pay_type", pay_type));
        List.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Unlike the list request, the first flag passed to request is true. id and pay_type are
        // sent both in the URL pairs and as payById arguments.
        request(context, ApiClient.getService()
                        .payById(ApiClient.resolveUrl(ApiClient.Endpoint.recharge_recharge_money, List), id, pay_type,AppPreferences.requireInstance().getAppUserId()), observerListener, tTransformer, true, false, "");
        
    }
}
