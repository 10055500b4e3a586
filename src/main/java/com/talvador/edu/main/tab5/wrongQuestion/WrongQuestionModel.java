package com.talvador.edu.main.tab5.wrongQuestion;

import android.content.Context;

import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.NetworkRequest;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.utils.AppPreferences;

import io.reactivex.h0_2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.b0_2;
import org.apache.http.message.h_2;

public class WrongQuestionModel<T> extends NetworkRequest {

    /**
     * params hold the same values as the call arguments and are passed to resolveUrl, so the two
     * lists must stay in step.
     */
    public void getMistakeList(Context context, String type, String page_no, h0_2<T, T> lifecycleTransformer, BaseObserver lis) {

        List<b0_2> params = new ArrayList<>();
        params.add(new h_2("type", type));
        params.add(new h_2("page_no", page_no));
        // The page size is fixed at 20, so page_no "3" covers items 41 to 60.
        params.add(new h_2("page_size", "20"));
        params.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().getUserMistakeList(
                ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_mistake_list, params),
                type,
                page_no,
                "20",
                AppPreferences.requireInstance().getAppUserId()), lis, lifecycleTransformer,
                false, false, "");
    }

    /**
     * Takes only the user id, so this list is not paged.
     */
    public void getPaperCollectList(Context context, h0_2<T, T> lifecycleTransformer, BaseObserver lis) {

        List<b0_2> params = new ArrayList<>();
        params.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        request(context, ApiClient.getService().getUserPaperCollectList(
                ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_paper_collect_list, params),
                AppPreferences.requireInstance().getAppUserId()), lis, lifecycleTransformer,
                false, false, "");
    }

    public void deleteCollect(Context context, String id, h0_2<T, T> lifecycleTransformer, BaseObserver lis) {

        List<b0_2> params = new ArrayList<>();
        params.add(new h_2("id", id));
        params.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));

        // The same id and user id are given both in params and as call arguments.
        request(context, ApiClient.getService().deleteUserCollect(
                ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_collect_delete, params),
                id,
                AppPreferences.requireInstance().getAppUserId()), lis, lifecycleTransformer,
                true, false, "");
    }

}
