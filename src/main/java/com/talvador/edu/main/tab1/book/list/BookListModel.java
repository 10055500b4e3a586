/*
 * Builds and sends the goods and category requests for the book list screen. Each method collects
 * its query values into a NameValuePair list and hands that list and an endpoint to
 * ApiClient.resolveUrl. It also passes the same values one by one to the matching ApiClient
 * service call. The resulting observable goes to the inherited request along with the caller's
 * transformer and observer. Every request carries the app user id read from
 * AppPreferences.requireInstance(), read once for the URL list and once for the service call.
 */
package com.talvador.edu.main.tab1.book.list;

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
 * T is only the element type of the transformer forwarded to request; the class keeps no fields,
 * so one instance can serve any number of calls.
 */
public class BookListModel<T> extends NetworkRequest {

    /**
     * Sends only the user id, which is the sole entry in the URL parameter list and the only
     * argument besides the URL given to requestForUser.
     */
    public void getParentCategoryList(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestForUser(
                ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_parent_category_list, paramsList), AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

    /**
     * Puts id ahead of app_user_id in the URL list and passes both values again, in that order, to
     * requestById.
     */
    public void getCategoryList(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("id", id));
        paramsList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestById(
                ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_category_list, paramsList), id, AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

    /**
     * Same shape as getParentCategoryList but against the v2 category type endpoint.
     */
    public void getCategoryTypeList(Context context, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestForUser(
                ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_category_type_list_v2, paramsList), AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

    /**
     * Example: category_three_id "12", type "1", goods_name "math", page_no "1" give six URL
     * parameters ending in page_size "20" and app_user_id, and listGoodsByCategory receives the
     * same six values in that order.
     */
    public void getGoodsList(Context context, String category_three_id, String type, String goods_name, String page_no, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("category_three_id", category_three_id));
        paramsList.add(new BasicNameValuePair("type", type));
        paramsList.add(new BasicNameValuePair("goods_name", goods_name));
        paramsList.add(new BasicNameValuePair("page_no", page_no));
        // The page size appears both here and as a literal argument to listGoodsByCategory; both
        // copies have to stay equal.
        paramsList.add(new BasicNameValuePair("page_size", "20"));
        paramsList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().listGoodsByCategory(
                ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_goods_list, paramsList),
                category_three_id, type, goods_name, page_no, "20", AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

    /**
     * Adds course_id right after category_three_id, which gives seven URL parameters, and calls
     * listGoods with those values in the same order against the v2 goods endpoint.
     */
    public void getGoodsListV2(Context context, String category_three_id, String course_id, String type, String goods_name, String page_no, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> paramsList = new ArrayList<>();
        paramsList.add(new BasicNameValuePair("category_three_id", category_three_id));
        paramsList.add(new BasicNameValuePair("course_id", course_id));
        paramsList.add(new BasicNameValuePair("type", type));
        paramsList.add(new BasicNameValuePair("goods_name", goods_name));
        paramsList.add(new BasicNameValuePair("page_no", page_no));
        // Must match the "20" passed to listGoods below.
        paramsList.add(new BasicNameValuePair("page_size", "20"));
        paramsList.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // request gets the caller's observer and transformer plus the same three fixed trailing
        // arguments that every method in this class uses.
        request(context, ApiClient.getService().listGoods(
                ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_goods_list_v2, paramsList),
                category_three_id, course_id, type, goods_name, page_no, "20", AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }
}
