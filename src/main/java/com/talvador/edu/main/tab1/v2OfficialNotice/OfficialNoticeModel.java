package com.talvador.edu.main.tab1.v2OfficialNotice;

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

public class OfficialNoticeModel<T> extends NetworkRequest {



    /**
     * paramList and the call arguments carry the same values and must stay in step, since
     * paramList is only used to resolve the URL.
     */
    public void getNoticeList(Context context, String category_id, String title, String order_type,
                        String page_no, h0_2<T, T> transformer, BaseObserver observerListener) {
        List<b0_2> paramList = new ArrayList<>();
        paramList.add(new h_2("category_id", category_id));
        paramList.add(new h_2("title", title));
        paramList.add(new h_2("order_type", order_type));
        paramList.add(new h_2("page_no", page_no));
        // The page size is fixed at "20" and is also passed as the matching call argument.
        paramList.add(new h_2("page_size", "20"));
        // The user id is read again for the call argument, so both reads must give the same value.
        paramList.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().getNewsListV2(
                ApiClient.resolveUrl(ApiClient.Endpoint.news_get_news_list_v2, paramList),
                category_id, title, order_type, page_no, "20", AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }



    public void getOfficialNoticeList(Context context, h0_2<T, T> transformer, BaseObserver observerListener) {

        List<b0_2> paramList = new ArrayList<>();
        paramList.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The first boolean flag is true here but false in getNoticeList.
        request(context, ApiClient.getService().getOfficialNotificationList(
                ApiClient.resolveUrl(ApiClient.Endpoint.news_get_official_notification_list, paramList),
                AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true, false, "");
    }

}
