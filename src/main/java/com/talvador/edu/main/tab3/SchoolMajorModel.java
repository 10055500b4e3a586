/*
 * Builds the two major-list network requests. Each one collects its query parameters, resolves an
 * endpoint URL from them, and hands the service call to the inherited subscribe together with the
 * caller's transformer and listener. The model keeps no state of its own, and the user id is read
 * from AppPreferences on every call.
 */
package com.talvador.edu.main.tab3;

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

/**
 * The type parameter only ties the transformer's type to the listener's type. The presenter uses
 * this class as a raw type.
 */
public class SchoolMajorModel<T> extends BaseModel {

  public void major_get_parent_major_list(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
    //联网参数
    List<NameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
    // The same user id goes into the parameter list given to ApiClient.resolveUrl and is also passed as its
    // own service argument. Both must stay in step.
    subscribe(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.major_get_parent_major_list, params), AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
  }

  /**
   * The id goes into the URL parameter list before app_user_id. It is also passed as its own
   * service argument along with the user id, so both places carry the same two values.
   */
  public void major_get_major_list(Context context, String id, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
    //联网参数
    List<NameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("id", id));
    params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
    subscribe(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.major_get_major_list, params), id, AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
  }

}
