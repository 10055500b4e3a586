/*
 * Builds and sends the three paper requests. Each method collects id, app_user_id and, for
 * submits, time as name/value pairs, and passes them with an endpoint to ApiClient.resolveUrl. The
 * same values also go as separate arguments to the service call. The resulting observable is
 * handed to the inherited request method together with the caller's lifecycle transformer and
 * observer, which receive the response.
 */
package com.talvador.edu.main.tab2.details.card;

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

/**
 * 操作Model
 */
public class AnswerCardModel<T> extends NetworkRequest {

    // 获取试卷成绩
    public void fetchGrade(Context context, String paper_id, ObservableTransformer<T, T> transformer, BaseObserver listener) {
        // The user id is read from AppPreferences on every call, and twice per request.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", paper_id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Grade lookup uses requestById, which takes no time argument.
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_user_paper_grade, params),
                paper_id, AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    // 提交试卷
    public void submitPaper(Context context, String paper_id, String time, ObservableTransformer<T, T> transformer, BaseObserver listener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", paper_id));
        params.add(new BasicNameValuePair("time", time));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Submission passes the elapsed time both in the URL pairs and as a service argument.
        request(context, ApiClient.getService().submitTimeById(ApiClient.resolveUrl(ApiClient.Endpoint.paper_get_user_paper_submit, params),
                paper_id, time, AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }

    // 提交错题库试卷
    public void submitUserPaper(Context context, String user_paper_id, String time, ObservableTransformer<T, T> transformer, BaseObserver listener) {
        // Sends the same keys as submitPaper; only the endpoint differs.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", user_paper_id));
        params.add(new BasicNameValuePair("time", time));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        // Same service method as submitPaper, aimed at the wrong-question-set submit endpoint.
        request(context, ApiClient.getService().submitTimeById(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_paper_submit, params),
                user_paper_id, time, AppPreferences.requireInstance().getAppUserId()), listener, transformer, false, false, "");
    }

}
