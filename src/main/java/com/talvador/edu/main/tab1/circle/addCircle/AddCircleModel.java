/*
 * Builds each request's URL with ApiClient.resolveUrl from name-value parameters, then runs the
 * matching ApiClient service call through NetworkRequest.request with the caller's transformer and
 * observer. The category and create requests add the current user's app_user_id from
 * AppPreferences; the upload request sends only the file contents.
 */
package com.talvador.edu.main.tab1.circle.addCircle;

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

public class AddCircleModel<T> extends NetworkRequest {
    public void requestCategories(Context context, ObservableTransformer<T, T> transformer, BaseObserver baseObserver) {
        List<NameValuePair> listParams = new ArrayList<>();
        listParams.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // The same user id goes into the URL parameters and into the service call.
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_category_list, listParams);
        request(context, ApiClient.getService().requestForUser(url, AppPreferences.requireInstance().getAppUserId()),
                baseObserver, transformer, false, false, "");
    }

    public void requestCreateCircle(Context context, String category_id, String title, String contents, String pic_url, ObservableTransformer<T, T> transformer, BaseObserver baseObserver) {
        List<NameValuePair> listParams = new ArrayList<>();
        listParams.add(new BasicNameValuePair("category_id", category_id));
        listParams.add(new BasicNameValuePair("title", title));
        listParams.add(new BasicNameValuePair("contents", contents));
        listParams.add(new BasicNameValuePair("pic_url", pic_url));
        // All five values go both into the URL parameters and into the createCircle call
        // arguments.
        listParams.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.circle_get_circle_create, listParams);
        request(context, ApiClient.getService().createCircle(url, category_id, title, contents, pic_url, AppPreferences.requireInstance().getAppUserId()),
                baseObserver, transformer, false, false, "");
    }

    public void requestUpload(Context context, String file_contents, ObservableTransformer<T, T> transformer, BaseObserver baseObserver) {
        List<NameValuePair> listParams = new ArrayList<>();
        // The Base64 text is passed to resolveUrl as a parameter and also to uploadFileContents as
        // the call argument.
        listParams.add(new BasicNameValuePair("file_contents", file_contents));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.files_upload, listParams);
        request(context, ApiClient.getService().uploadFileContents(url, file_contents), baseObserver, transformer, false, false, "");
    }
}
