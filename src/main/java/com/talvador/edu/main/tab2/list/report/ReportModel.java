package com.talvador.edu.main.tab2.list.report;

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

public class ReportModel<T> extends NetworkRequest {

    //创建
    public void requestCreatePaper(Context context, String paperType, String paperId, h0_2<T, T> transformer, BaseObserver observerListener) {
        // These pairs feed resolveUrl, and the same values are also passed to the service method
        // as separate arguments.
        List<b0_2> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new h_2("type", paperType));
        nameValuePairs.add(new h_2("paper_id", paperId));
        // The user id is read from preferences on every call, so each request uses the id current
        // at that moment.
        nameValuePairs.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().getPaperCreate(ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_paper_create, nameValuePairs), paperType, paperId, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, true, false, "");
    }

    //加载报告
    public void requestUserPaper(Context context, String id, h0_2<T, T> transformer, BaseObserver observerListener) {
        // Loads one user's report by its id; the user id is sent alongside it.
        List<b0_2> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new h_2("id", id));
        nameValuePairs.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().getUserPaperData(ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_user_paper_data, nameValuePairs), id, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, true, false, "");
    }
}
