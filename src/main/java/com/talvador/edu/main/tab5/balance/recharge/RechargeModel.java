package com.talvador.edu.main.tab5.balance.recharge;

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

public class RechargeModel<T> extends NetworkRequest {
    
    /**
     * The user id is placed in the parameter list given to resolveUrl and is also passed as a
     * separate argument to the service call.
     */
    public void loadRechargeList(Context context, h0_2<T, T> tTransformer, BaseObserver observerListener) {
        List<b0_2> List = new ArrayList<b0_2>();
        List.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService()
                        .getRechargeList(ApiClient.resolveUrl(ApiClient.Endpoint.recharge_get_list, List), AppPreferences.requireInstance().getAppUserId()), observerListener, tTransformer, false, false, "");
    }
    
    public void createOrder(Context context, String id,String pay_type, h0_2<T, T> tTransformer, BaseObserver observerListener) {
        List<b0_2> List = new ArrayList<b0_2>();
        List.add(new h_2("id", id));
        List.add(new h_2("pay_type", pay_type));
        List.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The same id, pay type and user id go both into resolveUrl's list and into the call. Of
        // the boolean flags, only the first differs from loadRechargeList, being true here.
        request(context, ApiClient.getService()
                        .rechargeMoney(ApiClient.resolveUrl(ApiClient.Endpoint.recharge_recharge_money, List), id, pay_type,AppPreferences.requireInstance().getAppUserId()), observerListener, tTransformer, true, false, "");
        
    }
}
