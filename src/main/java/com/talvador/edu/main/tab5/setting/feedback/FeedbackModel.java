/*
 * Sends one feedback request. The content and the current user id become URL parameters and are
 * also passed to submitContent. The call runs through NetworkRequest's request method with the
 * caller's transformer and observer.
 */
package com.talvador.edu.main.tab5.setting.feedback;

import android.content.Context;

import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FeedbackModel<T> extends NetworkRequest {
    /**
     * T only types the transformer. The observer is raw and receives whatever request delivers for
     * this call.
     */
    public void requestFeedback(Context context, String content, ObservableTransformer<T, T> transformer, BaseObserver observer) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("content", content));
        // The user id is read from AppPreferences on every call instead of being stored, so it
        // belongs to whoever is logged in when the request is sent.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Content and user id travel both in the URL parameters and as separate arguments to
        // submitContent.
        request(context, ApiClient.getService().submitContent(ApiClient.resolveUrl(ApiClient.Endpoint.feekback_feekback_action, params), content, AppPreferences.requireInstance().getAppUserId()), observer, transformer, true,false,"");
    }
}
