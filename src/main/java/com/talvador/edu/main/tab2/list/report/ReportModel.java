/*
 * Builds the two paper requests for the report screen and hands them to the inherited request
 * method with the given transformer and observer.
 */
package com.talvador.edu.main.tab2.list.report;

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

public class ReportModel<T> extends NetworkRequest {

    //创建
    public void requestCreatePaper(Context context, String paperType, String paperId, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        // The same type, paper id and current app user id go both into the pair list given to
        // resolveUrl and as separate arguments to requestByPaperType.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("type", paperType));
        nameValuePairs.add(new BasicNameValuePair("paper_id", paperId));
        nameValuePairs.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Both methods pass the same trailing arguments to request, so the two calls differ only
        // in endpoint and parameters.
        request(context, ApiClient.getService().requestByPaperType(ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_paper_create, nameValuePairs), paperType, paperId, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, true, false, "");
    }

    //加载报告
    public void requestUserPaper(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        // Looks up the report by its id together with the current app user id, sent both through
        // resolveUrl and as arguments to requestById.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("id", id));
        nameValuePairs.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_user_paper_data, nameValuePairs), id, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, true, false, "");
    }
}
