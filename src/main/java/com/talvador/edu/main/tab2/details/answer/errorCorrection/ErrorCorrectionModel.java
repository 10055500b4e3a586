/*
 * Builds the two network calls for question reports and hands them to the inherited request
 * method, along with the caller's observer and lifecycle transformer. Each call resolves an
 * endpoint URL from a parameter list that always includes the stored app user id. The same values
 * are also passed as separate arguments to the service method.
 */
package com.talvador.edu.main.tab2.details.answer.errorCorrection;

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

public class ErrorCorrectionModel<T> extends NetworkRequest {

    public void submitErrorCorrection(Context context, String paper_detail_id, String type, String contents, ObservableTransformer<T, T> transformer, BaseObserver baseObserver) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("paper_detail_id", paper_detail_id));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("contents", contents));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // The submit call passes true as the first boolean to request, where the type-list call
        // passes false; the other options are the same in both.
        request(context,
                ApiClient.getService().submitPaperDetailContents(
                        ApiClient.resolveUrl(ApiClient.Endpoint.paper_paper_error_action, params),
                        paper_detail_id, type, contents, AppPreferences.requireInstance().getAppUserId()),
                baseObserver, transformer, true, false, "");
    }

    public void fetchErrorCorrectionTypes(Context context, ObservableTransformer<T, T> transformer, BaseObserver baseObserver) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context,
                ApiClient.getService().requestForUser(
                        ApiClient.resolveUrl(ApiClient.Endpoint.paper_paper_error_type_list, params),
                        AppPreferences.requireInstance().getAppUserId()),
                baseObserver, transformer, false, false, "");
    }

}
