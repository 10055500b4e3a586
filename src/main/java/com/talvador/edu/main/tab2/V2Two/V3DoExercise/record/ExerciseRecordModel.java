package com.talvador.edu.main.tab2.V2Two.V3DoExercise.record;

import android.content.Context;

import com.talvador.edu.App;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.NetworkRequest;

import io.reactivex.h0_2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.b0_2;
import org.apache.http.message.h_2;

/**
 * Builds request URLs and passes each service observable to request together with the caller's
 * transformer and observer.
 */
public class ExerciseRecordModel<T> extends NetworkRequest {


    //错题分类
    public void loadSubmitCategories(Context context, String status, h0_2<T, T> transformer, BaseObserver observerListener){
        // Each query value goes both into resolveUrl and into the service call below. Keep the two
        // in step when adding or renaming a parameter.
        List<b0_2>list = new ArrayList<>();
        list.add(new h_2("status", status));
        list.add(new h_2("app_user_id", App.getUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_submit_category,list);
        request(context, ApiClient.getService().getPaperSubmitCategory(url, status, App.getUserId())
                ,observerListener, transformer,false,false,"");
    }

    //练习记录列表
    public void loadSubmitList(Context context, String time, String categoryTwoId, String categoryThreeId
            , String page_no, h0_2<T, T> transformer, BaseObserver observerListener){
        List<b0_2>list = new ArrayList<>();
        list.add(new h_2("time", time));
        list.add(new h_2("category_two_id", categoryTwoId));
        list.add(new h_2("category_three_id", categoryThreeId));
        list.add(new h_2("page_no", page_no));
        // The page size is fixed at 20 and repeated in the service call below, so change both
        // together.
        list.add(new h_2("page_size", "20"));
        list.add(new h_2("app_user_id", App.getUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_submit_list,list);
        request(context, ApiClient.getService().getPaperSubmitList(url, time, categoryTwoId, categoryThreeId, page_no, "20", App.getUserId())
                ,observerListener, transformer,false,false,"");
    }


}
