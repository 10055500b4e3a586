package com.talvador.edu.main.tab5.setting.feedback;

import android.content.Context;

import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.h0_2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.b0_2;
import org.apache.http.message.h_2;

/**
 * Network call for submitting feedback.
 */
public class FeedbackModel<T> extends NetworkRequest {
    public void requestFeedback(Context context, String content, h0_2<T, T> transformer, BaseObserver observer) {
        List<b0_2> params = new ArrayList<>();
        params.add(new h_2("content", content));
        params.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Content and user id travel both in the URL parameters and as separate arguments to
        // submitFeedback.
        request(context, ApiClient.getService().submitFeedback(ApiClient.resolveUrl(ApiClient.Endpoint.feekback_feekback_action, params), content, AppPreferences.requireInstance().getAppUserId()), observer, transformer, true,false,"");
    }
}
