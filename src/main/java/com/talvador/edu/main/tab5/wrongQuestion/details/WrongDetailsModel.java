package com.talvador.edu.main.tab5.wrongQuestion.details;

import android.content.Context;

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
 * Every request sends its values twice: as name/value pairs to ApiClient.resolveUrl, and as
 * arguments to the service method. Keep the two lists in step when adding or renaming a parameter.
 * The app user id is read from AppPreferences on each call, so it always reflects the value stored
 * at request time.
 */
public class WrongDetailsModel<T> extends NetworkRequest {
    public void createMistakeExercise(Context context, String mistake_id, h0_2<T, T> transformer, BaseObserver observerListener){
        List<b0_2> args = new ArrayList<>();
        // The pairs are added in the same order as the service method's arguments below.
        args.add(new h_2("id",mistake_id));
        args.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,ApiClient.getService().createMistakeExercise(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_mistake_exercise_create, args),
                        mistake_id,
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true,false,"");
    }


    public void createPaperCollect(Context context, String paper_id, h0_2<T, T> transformer, BaseObserver observerListener){
        List<b0_2> args = new ArrayList<>();
        args.add(new h_2("id",paper_id));
        args.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,ApiClient.getService().createPaperCollect(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_paper_collect_create, args),
                        paper_id,
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true,false,"");
    }

    public void createUserCollect(Context context,String title, h0_2<T, T> transformer, BaseObserver observerListener){
        List<b0_2> args = new ArrayList<>();
        args.add(new h_2("title",title));
        args.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,ApiClient.getService().createUserCollect(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_collect_create, args),
                        title,
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true,false,"");
    }

    /**
     * Despite the get prefix, this calls createUserCollectDetail against the collect-detail create
     * endpoint.
     */
    public void getUserCollectDetail(Context context,String collect_id,String id, h0_2<T, T> transformer, BaseObserver observerListener){
        List<b0_2> args = new ArrayList<>();
        args.add(new h_2("collect_id",collect_id));
        args.add(new h_2("id",id));
        args.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,ApiClient.getService().createUserCollectDetail(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_collect_detail_create, args),
                        collect_id,
                        id,
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true,false,"");
    }
    public void deleteUserCollectDetail(Context context,String collect_id,String id, h0_2<T, T> transformer, BaseObserver observerListener){
        List<b0_2> args = new ArrayList<>();
        args.add(new h_2("collect_id",collect_id));
        args.add(new h_2("id",id));
        args.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,ApiClient.getService().deleteUserCollectDetail(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_collect_detail_delete, args),
                        collect_id,
                        id,
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true,false,"");
    }

    /**
     * The contract names this argument type. It is sent under the key id.
     */
    public void getUserMistakeData(Context context, String id, h0_2<T, T> transformer, BaseObserver observerListener){
        List<b0_2> args = new ArrayList<>();
        args.add(new h_2("id",id));
        args.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,ApiClient.getService().getUserMistakeData(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_mistake_data, args),
                        id,
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true,false,"");
    }
    public void deleteUserMistake(Context context, String id, h0_2<T, T> transformer, BaseObserver observerListener){
        List<b0_2> args = new ArrayList<>();
        args.add(new h_2("id",id));
        args.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,ApiClient.getService().deleteUserMistake(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_mistake_delete, args),
                        id,
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true,false,"");
    }

    public void getUserPaperCollectData(Context context, String id,  h0_2<T, T> transformer, BaseObserver observerListener){
        List<b0_2> args = new ArrayList<>();
        args.add(new h_2("id",id));
        args.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,ApiClient.getService().getUserPaperCollectData(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_paper_collect_data, args),
                        id,
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, true,false,"");
    }

    /**
     * This is the only request without an id argument: it lists entries for the stored app user.
     * It is also the only one that passes false as the first flag to request.
     */
    public void getUserPaperCollectList(Context context,  h0_2<T, T> transformer, BaseObserver observerListener){
        List<b0_2> args = new ArrayList<>();
        args.add(new h_2("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        request(context,ApiClient.getService().getUserPaperCollectList(ApiClient.resolveUrl(ApiClient.Endpoint.user_get_user_paper_collect_list, args),
                        AppPreferences.requireInstance().getAppUserId()),
                observerListener, transformer, false,false,"");
    }
}
