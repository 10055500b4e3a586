/*
 * Builds the requests for two endpoints, the categories of submitted papers and the paged list of
 * practice records, and passes each to the inherited request method with the caller's transformer
 * and observer. Each method puts its query values, including the current app user id, into
 * name-value pairs to resolve the URL, then passes the same values again to the service call. No
 * state is kept between calls.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.record;

import android.content.Context;

import com.talvador.edu.App;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.NetworkRequest;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ExerciseRecordModel<T> extends NetworkRequest {


    //错题分类
    public void loadSubmitCategories(Context context, String status, ObservableTransformer<T, T> transformer, BaseObserver observerListener){
        // This pair list only feeds resolveUrl; the service call below takes status and user id as
        // separate arguments, so a new parameter has to be added in both places.
        List<NameValuePair>list = new ArrayList<>();
        list.add(new BasicNameValuePair("status", status));
        list.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_submit_category,list);
        request(context, ApiClient.getService().requestByStatus(url, status, App.getAppUserId())
                ,observerListener, transformer,false,false,"");
    }

    //练习记录列表
    public void loadSubmitList(Context context, String time, String categoryTwoId, String categoryThreeId
            , String page_no, ObservableTransformer<T, T> transformer, BaseObserver observerListener){
        List<NameValuePair>list = new ArrayList<>();
        list.add(new BasicNameValuePair("time", time));
        list.add(new BasicNameValuePair("category_two_id", categoryTwoId));
        list.add(new BasicNameValuePair("category_three_id", categoryThreeId));
        list.add(new BasicNameValuePair("page_no", page_no));
        // Page size is fixed at 20 here and repeated as the literal passed to
        // listByTimeAndCategory; changing only one makes the URL and the call disagree.
        list.add(new BasicNameValuePair("page_size", "20"));
        list.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        String url = ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_submit_list,list);
        request(context, ApiClient.getService().listByTimeAndCategory(url, time, categoryTwoId, categoryThreeId, page_no, "20", App.getAppUserId())
                ,observerListener, transformer,false,false,"");
    }


}
