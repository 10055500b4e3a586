/*
 * Builds and sends the four course-screen requests. Each method collects its parameters as
 * name/value pairs and gives them, with an endpoint, to ApiClient.resolveUrl. It also passes the
 * same values as separate arguments to an ApiClient service method. The resulting call goes to the
 * inherited request together with the caller's observer and transformer. Every request includes
 * the current app user id, read from AppPreferences.requireInstance().
 */
package com.talvador.edu.main.tab2.V2Two.V2Course;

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

/**
 * T only types the transformer parameter. The presenter creates this class as a raw type, so T is
 * not checked there.
 */
public class V2CourseModel<T> extends NetworkRequest {

    public void requestBanners(Context context,String category_type, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("category_type", category_type));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The user id is read from AppPreferences twice, once for the URL parameters and once for
        // the service arguments.
        request(context, ApiClient.getService().requestByCategoryType(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_banner_list, params), category_type, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }

    public void requestHomeButtons(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        // The home-button request always uses type 5, both in the URL parameters and in the
        // service call.
        params.add(new BasicNameValuePair("type", "5"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestByType(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_index_board_list, params), "5", AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }

    public void requestGoods(Context context,String category_three_id, String course_id, String type, String goods_name, String page_no, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("category_three_id", category_three_id));
        params.add(new BasicNameValuePair("course_id", course_id));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("goods_name", goods_name));
        params.add(new BasicNameValuePair("page_no", page_no));
        // The page size is fixed at 20 and is written both in the URL parameters and in the
        // service arguments, so changing it means changing both.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().listGoods(ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_goods_list_v2, params), category_three_id,course_id,type,goods_name,page_no, "20", AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }

    public void requestCategories(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The category request takes no parameter other than the user id.
        request(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.goods_goods_course_category_list, params), AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }
}
