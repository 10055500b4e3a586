/*
 * Builds the search screen's network calls. Each method collects its inputs plus the stored app
 * user id as name–value pairs, and ApiClient.resolveUrl turns an Endpoint and those pairs into a
 * URL. The same values are passed again as arguments to the service method, and the resulting call
 * goes to BaseModel.subscribe with the caller's transformer and listener. The two goods-list
 * methods differ only in their Endpoint, and both fix the page size at 20.
 */
package com.talvador.edu.main.tab1.search;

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
 * T is only the stream type of the transformer; the presenter holds this class as a raw type.
 */
public class HomeSearchModel<T> extends BaseModel {
    /**
     * keyword and app_user_id go into params for resolveUrl and again as call arguments, in the
     * same order.
     */
    public void banner_get_search_count(Context context,String keyword, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        List params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("keyword", keyword));
        // The user id is read twice, here and in the service call below, and both reads feed the
        // same request.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        this.subscribe(context, ApiClient.getService().search(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_search_count, params), keyword,AppPreferences.requireInstance().getAppUserId()), observerResponseListener, transformer, false, false, "");
    }
    public void goods_get_goods_list_v2_v1(Context context,String category_three_id,String course_id,String type,String goods_name,String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        List params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("category_three_id", category_three_id));
        params.add(new BasicNameValuePair("course_id", course_id));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("goods_name", goods_name));
        params.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at 20, and the literal "20" is repeated in the service arguments,
        // so both must change together.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The arguments follow the same order as the params list above: category, course, type,
        // name, page, size, user.
        this.subscribe(context, ApiClient.getService().listGoods(ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_goods_list_v2_v1, params), category_three_id,
                course_id,
                type,goods_name,page_no,
                "20",
                AppPreferences.requireInstance().getAppUserId()), observerResponseListener, transformer, false, false, "");
    }
    /**
     * Same as goods_get_goods_list_v2_v1 apart from the Endpoint; change the two parameter lists
     * together.
     */
    public void goods_get_goods_list_v2_v2(Context context,String category_three_id,String course_id,String type,String goods_name,String page_no, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        List params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("category_three_id", category_three_id));
        params.add(new BasicNameValuePair("course_id", course_id));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("goods_name", goods_name));
        params.add(new BasicNameValuePair("page_no", page_no));
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        this.subscribe(context, ApiClient.getService().listGoods(ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_goods_list_v2_v2, params), category_three_id,
                course_id,
                type,goods_name,page_no,
                "20",
                AppPreferences.requireInstance().getAppUserId()), observerResponseListener, transformer, false, false, "");
    }
}
