package com.talvador.edu.main.tab2.V2Two.V3DoExercise.examDetails;

import android.content.Context;

import com.talvador.edu.App;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.h0_2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.b0_2;
import org.apache.http.message.h_2;

/**
 * Builds the two exam requests and passes them to request() with the caller's lifecycle
 * transformer and observer.
 */
public class ExamDetailsModel<T> extends NetworkRequest {

    public void requestExamDetail(Context context, String examId, h0_2<T, T> lifecycleTransformer, BaseObserver observerListener){
        String url = ApiClient.Endpoint.paper_xin_get_paper_examination_detail_list;
        List<b0_2> params = new ArrayList<>();
        params.add(new h_2("examination_id",examId));
        params.add(new h_2("app_user_id",AppPreferences.requireInstance().getAppUserId()));
        // The user id is read from AppPreferences here, while the list request uses
        // App.getUserId().
        request(context, ApiClient.getService().getPaperExaminationDetailList(ApiClient.resolveUrl(url, params), examId,AppPreferences.requireInstance().getAppUserId()), observerListener, lifecycleTransformer, true, false, "");
    }

    public void requestExerciseList(Context context,String title,String categoryId,String pageNo,String pageSize, h0_2<T, T> lifecycleTransformer, BaseObserver observerListener){
        String url = ApiClient.Endpoint.paper_xin_get_paper_examination_list;
        List<b0_2> params = new ArrayList<>();
        // Each value goes both into params for resolveUrl and as a direct argument to the service
        // call. Change both together.
        params.add(new h_2("title",title));
        params.add(new h_2("category_id",categoryId));
        params.add(new h_2("page_no",pageNo));
        params.add(new h_2("page_size",pageSize));
        params.add(new h_2("app_user_id", App.getUserId()));
        request(context, ApiClient.getService().getPaperExaminationList(ApiClient.resolveUrl(url, params), title,categoryId,pageNo,pageSize, App.getUserId()), observerListener, lifecycleTransformer, false, false, "");
    }
}
