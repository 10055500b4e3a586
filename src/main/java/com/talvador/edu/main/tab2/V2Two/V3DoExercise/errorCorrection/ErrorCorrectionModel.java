/*
 * Builds the three network calls used by the error-correction screen and hands each to the
 * inherited request helper. Each method fills a name-value list that only ApiClient.resolveUrl
 * uses, to form the endpoint URL. The same values are passed again as arguments to the service
 * method, and the user id is read from AppPreferences.requireInstance() at call time. request
 * subscribes to the resulting Observable of raw JSON text with the caller's transformer and
 * observer.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.errorCorrection;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * T only ties the transformer's type to the caller's, and the class keeps no state between calls.
 */
public class ErrorCorrectionModel<T> extends NetworkRequest {
    public void uploadFile(Context mContext, String file_contents, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> request_list = new ArrayList<>();
        // The full base64 content goes into the URL list as well as into the call argument.
        request_list.add(new BasicNameValuePair("file_contents", file_contents));
        Observable<String> observable = ApiClient.getService().uploadFileContents(ApiClient.resolveUrl(ApiClient.Endpoint.files_upload, request_list), file_contents);
        request(mContext, observable, observerListener, transformer, false, false, "");
    }

    public void submitCorrection(Context mContext, String paper_id, String question_id, String type, String contents, String pic_url, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        // Same pattern as uploadFile. When a field is added or renamed, both the pair list and the
        // argument list of submitQuestionContents must change together.
        List<NameValuePair> request_list = new ArrayList<>();
        request_list.add(new BasicNameValuePair("paper_id", paper_id));
        request_list.add(new BasicNameValuePair("question_id", question_id));
        request_list.add(new BasicNameValuePair("type", type));
        request_list.add(new BasicNameValuePair("contents", contents));
        request_list.add(new BasicNameValuePair("pic_url", pic_url));
        // The user id is read twice: once for the URL list and once for the call argument.
        request_list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        Observable<String> observable = ApiClient.getService().submitQuestionContents(ApiClient.resolveUrl(ApiClient.Endpoint.paper_paper_error_action_xin, request_list),
                paper_id,
                question_id,
                type,
                contents,
                pic_url,
                AppPreferences.requireInstance().getAppUserId());
        // Unlike the other two calls, this one passes true as the first boolean to request.
        request(mContext, observable, observerListener, transformer, true, false, "");
    }

    public void fetchErrorTypes(Context mContext, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> request_list = new ArrayList<>();
        request_list.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        Observable<String> observable = ApiClient.getService().requestForUser(
                ApiClient.resolveUrl(ApiClient.Endpoint.paper_paper_error_type_list, request_list), AppPreferences.requireInstance().getAppUserId()
        );
        request(mContext, observable, observerListener, transformer, false, false, "");

    }
}
