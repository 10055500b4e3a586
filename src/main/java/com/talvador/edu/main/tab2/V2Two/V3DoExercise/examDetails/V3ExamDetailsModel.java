/*
 * Issues the two exam requests for the details screen: one exam's details by examination_id, and a
 * filtered, paged exam list. Both methods fill a name/value list for ApiClient.resolveUrl and pass
 * the same values again to the service method. They then subscribe with the presenter's
 * transformer and listener.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.examDetails;

import android.content.Context;

import com.talvador.edu.App;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseModel;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class V3ExamDetailsModel<T> extends BaseModel {
    public void paper_xin_get_paper_examination_detail_list(Context context, String examination_id, ObservableTransformer<T, T> transformer, ObserverResponseListener observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("examination_id", examination_id));
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // The detail request passes true as the first boolean flag to subscribe, while the list
        // request passes false.
        subscribe(context, ApiClient.getService().requestByExamination(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_examination_detail_list, params), examination_id, AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true, false, "");

    }

    /**
     * The listener parameter is final, though this method does not capture it in any inner class.
     */
    public void paper_xin_get_paper_examination_list(Context context, String title, String category_id, String page_no, String page_size, ObservableTransformer<T, T> transformer, final ObserverResponseListener observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("category_id", category_id));
        params.add(new BasicNameValuePair("page_no", page_no));
        params.add(new BasicNameValuePair("page_size", page_size));
        // The user id here comes from App.getAppUserId, while the detail call reads it from
        // AppPreferences.
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));

        // All five values, including page_no and page_size, are forwarded as strings; none is
        // checked or converted here.
        subscribe(context, ApiClient.getService().listByTitleAndCategory(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_examination_list, params), title, category_id, page_no, page_size, App.getAppUserId()),
                observerListener, transformer, false, false, "");
    }
}
