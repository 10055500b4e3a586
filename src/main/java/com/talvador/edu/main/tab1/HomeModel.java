package com.talvador.edu.main.tab1;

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
 * Builds one request per home endpoint. Each call reads app_user_id from AppPreferences when it
 * runs, not when the model is created.
 */
public class HomeModel<T> extends NetworkRequest {

    public void loadBanners(Context context, String category_type, h0_2<T, T> transformer, BaseObserver observerListener) {

        // Every parameter is given twice: in formParams for resolveUrl and again as a service
        // argument. Adding or renaming one means changing both in step.
        List<b0_2> formParams = new ArrayList<>();
        formParams.add(new h_2("category_type", category_type));
        formParams.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient
                .getService().getBannerList(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_banner_list, formParams), category_type, AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer,false, false,"");
    }

    public void loadHomeButtons(Context context, h0_2<T, T> transformer, BaseObserver observerListener) {
        List<b0_2> formParams = new ArrayList<>();
        // Board type is fixed at "1" and must match the "1" passed to getIndexBoardList below.
        formParams.add(new h_2("type", "1"));
        formParams.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // This is the only call here passing true as the first flag to request.
        request(context, ApiClient
                .getService().getIndexBoardList(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_index_board_list, formParams), "1", AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true, false,"");
    }

    /**
     * 加载排课
     */
    public void loadSchedule(Context context, h0_2<T, T> transformer, BaseObserver observerListener) {
        List<b0_2> formParams = new ArrayList<>();
        formParams.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // Like loadSignExplain, this passes true as the last flag together with the "正在加载..."
        // message. The other calls pass false and an empty message.
        request(context, ApiClient
                .getService().getIndexSchedule(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_index_schedule, formParams), AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, true,"正在加载...");
    }

    /**
     * 加载资讯
     */
    public void loadParentCategories(Context context, h0_2<T, T> transformer, BaseObserver observerListener) {
        // Sends only app_user_id. The presenter uses it for requestInformation.
        List<b0_2> formParams = new ArrayList<>();
        formParams.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient
                .getService().getParentCategoryList(ApiClient.resolveUrl(ApiClient.Endpoint.news_get_parent_category_list, formParams), AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer,false, false,"");
    }

    public void loadSchoolNews(Context context, String school_id, String page_no, h0_2<T, T> transformer, BaseObserver observerListener) {
        List<b0_2> formParams = new ArrayList<>();
        formParams.add(new h_2("school_id", school_id));
        formParams.add(new h_2("page_no", page_no));
        // Page size is fixed at 20 and appears twice, here and in the service call. page_no is
        // forwarded unchanged as a string.
        formParams.add(new h_2("page_size", "20"));
        formParams.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient
                .getService().getSchoolNewsList(ApiClient.resolveUrl(ApiClient.Endpoint.school_get_school_news_list, formParams), school_id, page_no, "20", AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer,false, false,"");
    }

    public void loadSchoolTarget(Context context, h0_2<T, T> transformer, BaseObserver observerListener) {
        List<b0_2> formParams = new ArrayList<>();
        formParams.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient
                .getService().getUserSchoolTarget(ApiClient.resolveUrl(ApiClient.Endpoint.school_get_user_school_target, formParams), AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer,false, false,"");
    }

    public void loadSignExplain(Context context, h0_2<T, T> transformer, BaseObserver observerListener) {
        List<b0_2> formParams = new ArrayList<>();
        formParams.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient
                .getService().getSignExplain(ApiClient.resolveUrl(ApiClient.Endpoint.signin_get_sign_explain, formParams), AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, true,"正在加载...");
    }
}
