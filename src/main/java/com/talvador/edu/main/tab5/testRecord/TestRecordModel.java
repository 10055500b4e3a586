/*
 * Requests one page of the current user's test papers, 20 per page, and hands the raw reply to the
 * observer passed in, bound through the given transformer.
 */
package com.talvador.edu.main.tab5.testRecord;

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

public class TestRecordModel<T> extends NetworkRequest {

    public void fetchRecords(Context context, String page_no, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        // The same page number, page size and user id go both into this list, which resolveUrl
        // uses to build the endpoint URL, and as separate arguments into listPage.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("page_no", page_no));
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context, ApiClient.getService().listPage(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_paper_list, params),page_no, "20",
                AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }


}
