package com.talvador.edu.main.tab1.search;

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

/**
 * Builds the search requests. Each parameter goes twice, into the list that resolves the URL and
 * again as an argument of the service call, so the two must be kept in step.
 */
public class SearchModel<T> extends NetworkRequest {

    public void requestSearchCount(Context context, String keyword, h0_2<T, T> transformer, BaseObserver observerListener) {
        List<b0_2> list = new ArrayList<>();
        list.add(new h_2("keyword", keyword));
        // The user id is read on every call, so a change of user applies to the next request.
        list.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().getSearchCount(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_search_count, list),
                keyword, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }

    public void requestGoods(Context context, String category_three_id, String course_id, String type, String goods_name, String page_no, h0_2<T, T> transformer, BaseObserver observerListener) {
        List<b0_2> list = new ArrayList<>();
        list.add(new h_2("category_three_id", category_three_id));
        list.add(new h_2("course_id", course_id));
        list.add(new h_2("type", type));
        list.add(new h_2("goods_name", goods_name));
        list.add(new h_2("page_no", page_no));
        // The page size of 20 appears here and again in the service call below, so change both
        // together.
        list.add(new h_2("page_size", "20"));
        list.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().getGoodsList(ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_goods_list_v2_v1, list),
                category_three_id, course_id, type, goods_name, page_no, "20", AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

    /**
     * Takes the same parameters as requestGoods but calls a different endpoint and service method.
     */
    public void requestMoreGoods(Context context, String category_three_id, String course_id, String type, String goods_name, String page_no, h0_2<T, T> transformer, BaseObserver observerListener) {
        List<b0_2> list = new ArrayList<>();
        list.add(new h_2("category_three_id", category_three_id));
        list.add(new h_2("course_id", course_id));
        list.add(new h_2("type", type));
        list.add(new h_2("goods_name", goods_name));
        list.add(new h_2("page_no", page_no));
        list.add(new h_2("page_size", "20"));
        list.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().getMoreGoodsList(ApiClient.resolveUrl(ApiClient.Endpoint.goods_get_goods_list_v2_v2, list),
                category_three_id, course_id, type, goods_name, page_no, "20", AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }
}
