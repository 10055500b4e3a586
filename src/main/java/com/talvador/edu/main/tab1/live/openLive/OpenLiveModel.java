/*
 * Builds the two network calls behind the presenter: uploading a Base64 picture and creating a
 * room from its URL. Both methods put their values into a name/value list that is used only to
 * resolve the endpoint URL. They pass the same values again as call arguments and hand the call to
 * the inherited request method, together with the lifecycle transformer and the observer.
 */
package com.talvador.edu.main.tab1.live.openLive;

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

public class OpenLiveModel<T> extends NetworkRequest {

    /**
     * The full Base64 text goes into both the URL parameter list and the call argument, so its
     * size affects both.
     */
    public void uploadFile(Context context, String file_contents, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("file_contents", file_contents));
        this.request(context, ApiClient.getService().uploadFileContents(ApiClient.resolveUrl(ApiClient.Endpoint.files_upload, params), file_contents), observerListener, transformer, false, false, "");
    }

    public void createRoom(Context context, String image_url, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("image_url", image_url));
        // The user id is read from the preferences singleton here and again below; both reads must
        // agree for the URL and the arguments to match.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        this.request(context, ApiClient.getService().submitImageUrl(ApiClient.resolveUrl(ApiClient.Endpoint.room_create_room, params), image_url, AppPreferences.requireInstance().getAppUserId()), observerListener, transformer, false, false, "");
    }

}
