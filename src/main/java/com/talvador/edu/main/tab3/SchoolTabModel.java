/*
 * Builds the four school-tab network requests. Each one gathers its parameters, resolves the
 * endpoint URL from them, and passes the resulting service call, the caller's transformer and the
 * listener to the inherited subscribe. Three of them are keyed only by the current user id. The
 * talk update also sends an id and text contents. The model holds no state, and the user id is
 * looked up in AppPreferences on each call, so it reflects whatever is stored when the request is
 * made.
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
 * Same shape as SchoolMajorModel: the type parameter links the transformer to the listener, and
 * the presenter holds this class as a raw type.
 */
public class SchoolTabModel<T> extends BaseModel {

  public void school_get_user_school_target(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
    //联网参数
    List<NameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
    // The user id is read from AppPreferences twice, once for the resolved URL parameters and once
    // as the service argument.
    subscribe(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.school_get_user_school_target, params), AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
  }

  /**
   * The contents are sent twice: in the parameter list for ApiClient.resolveUrl and as a separate service
   * argument.
   */
  public void school_get_user_school_tallk_update(Context context, String id, String contents, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
    //联网参数
    List<NameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("id", id));
    params.add(new BasicNameValuePair("contents", contents));
    params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
    // Unlike the other three requests, this one passes true as the first flag to subscribe. The id
    // and user id are also repeated as service arguments next to the contents.
    subscribe(context, ApiClient.getService().submitContentsById(ApiClient.resolveUrl(ApiClient.Endpoint.school_get_user_school_tallk_update, params), id, contents, AppPreferences.requireInstance().getAppUserId()), listener, transformer, true, false, "");
  }

  public void school_get_school_category_list(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
    //联网参数
    List<NameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
    // Same pattern as the target request; only the endpoint differs.
    subscribe(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.school_get_school_category_list, params), AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
  }

  public void school_get_hot_school_list(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {
    //联网参数
    List<NameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
    // Same pattern again; only the endpoint differs.
    subscribe(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.school_get_hot_school_list, params), AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
  }
}
