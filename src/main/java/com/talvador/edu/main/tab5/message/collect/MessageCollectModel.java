package com.talvador.edu.main.tab5.message.collect;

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

public class MessageCollectModel<T> extends BaseModel {
    //获取我收到的赞列表
    public void user_get_my_praise(Context context, String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // The same page_no, page size and user id go both into the pairs for ApiClient.resolveUrl and into
        // the service call, so any change must be made in both places.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("page_no", page_no));
        pairs.add(new BasicNameValuePair("page_size", "20"));
        pairs.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        subscribe(context, ApiClient.getService().listPage(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_my_praise, pairs), page_no, "20", AppPreferences.requireInstance().getAppUserId()), observerResponseListener, transformer, false, false, "");
    }
}
