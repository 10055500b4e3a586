/*
 * Builds and sends the two network requests behind the exam details screen, one for a single exam
 * and one for a paged list filtered by title and category. Each method fills a parameter list,
 * turns it into a URL through ApiClient.resolveUrl, calls the matching service method and hands
 * the result to the inherited request together with the caller's observer and lifecycle
 * transformer.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.examDetails;

import android.content.Context;

import com.talvador.edu.App;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ExamDetailsModel<T> extends NetworkRequest {

    /**
     * The detail request passes true as the first flag to request and the list request passes
     * false; the other flags match.
     */
    public void requestExamDetail(Context context, String examId, ObservableTransformer<T, T> lifecycleTransformer, BaseObserver observerListener){
        ApiClient.Endpoint endpoint = ApiClient.Endpoint.paper_xin_get_paper_examination_detail_list;
        List<NameValuePair> params = new ArrayList<>();
        // The same values go into both the URL parameters and the service call arguments, so a
        // renamed or added field must change in both places.
        params.add(new BasicNameValuePair("examination_id",examId));
        params.add(new BasicNameValuePair("app_user_id",AppPreferences.requireInstance().getAppUserId()));
        // The user id is read from AppPreferences here, while the list request uses
        // App.getAppUserId().
        request(context, ApiClient.getService().requestByExamination(ApiClient.resolveUrl(endpoint, params), examId,AppPreferences.requireInstance().getAppUserId()), observerListener, lifecycleTransformer, true, false, "");
    }

    public void requestExerciseList(Context context,String title,String categoryId,String pageNo,String pageSize, ObservableTransformer<T, T> lifecycleTransformer, BaseObserver observerListener){
        ApiClient.Endpoint endpoint = ApiClient.Endpoint.paper_xin_get_paper_examination_list;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("title",title));
        params.add(new BasicNameValuePair("category_id",categoryId));
        params.add(new BasicNameValuePair("page_no",pageNo));
        params.add(new BasicNameValuePair("page_size",pageSize));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        request(context, ApiClient.getService().listByTitleAndCategory(ApiClient.resolveUrl(endpoint, params), title,categoryId,pageNo,pageSize, App.getAppUserId()), observerListener, lifecycleTransformer, false, false, "");
    }
}
