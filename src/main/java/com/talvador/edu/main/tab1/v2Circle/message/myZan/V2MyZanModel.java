package com.talvador.edu.main.tab1.v2Circle.message.myZan;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseModel;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的-我的赞
 */
public class V2MyZanModel<T> extends BaseModel {

    /**
     * The parameters are built twice, once for resolveUrl and once for the service call. page_no,
     * the fixed page size of 20 and the user id must stay identical in both.
     */
    @SuppressWarnings("unchecked")
    public void user_get_my_praise_v2(Context context, String page_no, ObservableTransformer<T, T> bindLifecycle, ObserverResponseListener responseListener) {
        List<NameValuePair> nameValuesLst = new ArrayList<NameValuePair>();
        nameValuesLst.add(new BasicNameValuePair("page_no", page_no));
        nameValuesLst.add(new BasicNameValuePair("page_size", "20"));
        nameValuesLst.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.user_get_my_praise_v2, nameValuesLst);
        Observable<String> observable = ApiClient.getService().listPage(url, page_no, "20", AppPreferences.requireInstance().getAppUserId());
        subscribe(context, observable, responseListener, bindLifecycle, false, false, "");
    }
}
