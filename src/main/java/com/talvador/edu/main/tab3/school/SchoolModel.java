package com.talvador.edu.main.tab3.school;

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
 * Each request builds params for resolveUrl and also passes the same values as separate arguments
 * to the service call.
 */
public class SchoolModel<T> extends NetworkRequest {

    /**
     * 请求院校分类列表
     */
    public void requestCategoryList(Context context, h0_2<T, T> transformer, BaseObserver observerListener) {
        List<b0_2> params = new ArrayList<>();
        // app_user_id comes from AppPreferences and is sent with every request here.
        params.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().getSchoolCategoryList(
                ApiClient.resolveUrl(
                        ApiClient.Endpoint.school_get_school_category_list, params), AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

    /**
     * 请求院校标签列表
     */
    public void requestLabelList(Context context, h0_2<T, T> transformer, BaseObserver observerListener) {
        List<b0_2> params = new ArrayList<>();
        // school_id is always empty for the label list, in params and in the matching service
        // argument.
        params.add(new h_2("school_id", ""));
        params.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().getSchoolLabelList(
                ApiClient.resolveUrl(
                        ApiClient.Endpoint.school_get_school_label_list, params), "", AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

    /**
     * 请求院校列表
     */
    public void requestSchoolList(Context context, String label, String categoryName, String schoolName, String pageNo, h0_2<T, T> transformer, BaseObserver observerListener) {
        List<b0_2> params = new ArrayList<>();
        params.add(new h_2("label", label));
        params.add(new h_2("category_name", categoryName));
        params.add(new h_2("school_name", schoolName));
        params.add(new h_2("page_no", pageNo));
        // The page size is fixed at 20 and appears both in params and as a service argument. Keep
        // the two equal.
        params.add(new h_2("page_size", "20"));
        params.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().getSchoolList(
                ApiClient.resolveUrl(
                        ApiClient.Endpoint.school_get_school_list, params), label, categoryName, schoolName, pageNo, "20", AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }
}
