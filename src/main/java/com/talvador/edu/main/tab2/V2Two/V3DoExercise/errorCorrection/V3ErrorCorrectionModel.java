/*
 * Builds and starts the three network requests behind the error-correction screen: fetching
 * correction types, submitting a correction, and uploading file contents. Each method collects its
 * values into a name/value list for ApiClient.resolveUrl and calls the matching ApiClient service
 * method. It then hands the resulting observable to BaseModel.subscribe with the caller's
 * lifecycle transformer and listener. Results reach the presenter through that listener, not
 * through a return value.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.errorCorrection;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseModel;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class V3ErrorCorrectionModel<T> extends BaseModel {
    public void paper_paper_error_type_list(Context context, ObservableTransformer<T, T> transformer, ObserverResponseListener observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // The params list only feeds ApiClient.resolveUrl. The same values are passed again as
        // separate arguments to the service method, so a new field must be added in both places.
        subscribe(context, ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.paper_paper_error_type_list, params), AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false, false, "");
    }

    /**
     * Every argument is forwarded unchanged into both the URL params and the service call, so a
     * null paper_id or pic_url is not caught here.
     */
    public void paper_paper_error_action_xin(Context context, String paper_id, String question_id, String type, String contents, String pic_url, ObservableTransformer<T, T> transformer, ObserverResponseListener observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("paper_id", paper_id));
        params.add(new BasicNameValuePair("question_id", question_id));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("contents", contents));
        params.add(new BasicNameValuePair("pic_url", pic_url));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // This is the only call in the class that passes true as the first boolean flag to
        // subscribe; the other two pass false.
        subscribe(context, ApiClient.getService().submitQuestionContents(ApiClient.resolveUrl(ApiClient.Endpoint.paper_paper_error_action_xin, params), paper_id, question_id, type, contents, pic_url, AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true, false, "");

    }

    /**
     * The file contents travel as a string in both the params and the service arguments, and
     * unlike the other two calls no user id is attached.
     */
    public void files_upload(Context context, String file_contents, ObservableTransformer<T, T> transformer, ObserverResponseListener observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("file_contents", file_contents));

        subscribe(context, ApiClient.getService().uploadFileContents(ApiClient.resolveUrl(ApiClient.Endpoint.files_upload, params), file_contents),
                observerListener, transformer, false, false, "");
    }
}
