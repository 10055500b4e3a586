/*
 * Builds the network calls behind AnswerPresenter. Each method puts its arguments, followed by the
 * current app user id, into a name-value list and resolves an endpoint URL from that list. It then
 * calls a service method with the same values again as separate arguments, and hands the resulting
 * observable to the inherited request together with the caller's observer and transformer. The
 * class declares no fields, so calls can come in any order. The presenter's observer alone decides
 * what becomes of the response string.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.answer;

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

public class AnswerRequest<T> extends NetworkRequest<T> {

    /**
     * loadPaperRating, deleteWrongQuestion, deleteQuestionCollect, searchPaper and
     * loadUserPaperList all go through requestById with the same id and user id and differ only in
     * their endpoint.
     */
    public void loadPaperRating(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        // The list is used only to resolve the URL. The same values are also passed straight to
        // the service method, so changing a parameter means changing both the list and that call.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // App.getAppUserId() is read twice per call, once for the list and once for the argument. The
        // two copies agree only if both reads return the same user.
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_rating, params),id, App.getAppUserId()),
                observerListener, transformer, true, false, "");
    }

    /**
     * Only id is sent. The list index the presenter holds never reaches this method.
     */
    public void deleteWrongQuestion(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_wrong_delete_detail, params), id, App.getAppUserId()),
                observerListener, transformer, true, false, "");
    }

    /**
     * Takes the same six values as loadQuestionCollectList, and both build the list in the same
     * order. Both use navigateQuestion and differ only in their endpoint.
     */
    public void loadWrongList(Context context, String current_id, String category_two_id, String category_three_id, String time,
                              String direction, String practice, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("current_id", current_id));
        params.add(new BasicNameValuePair("category_two_id", category_two_id));
        params.add(new BasicNameValuePair("category_three_id", category_three_id));
        params.add(new BasicNameValuePair("time", time));
        params.add(new BasicNameValuePair("direction", direction));
        params.add(new BasicNameValuePair("practice", practice));
        // app_user_id is the last entry in every list in this class.
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // Like the other read and delete calls, this passes true as the first flag to request.
        request(context, ApiClient.getService().navigateQuestion(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_wrong_list, params),
                current_id, category_two_id, category_three_id, time, direction, practice, App.getAppUserId()),
                observerListener, transformer, true, false, "");
    }

    /**
     * The first flag to request is false here, as in submitUserPaper and updateUserPaper, and true
     * in every other method. These three are also the calls whose presenter observers show a toast
     * on a transport error.
     */
    public void collectQuestion(Context context, String paper_id, String question_id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("paper_id", paper_id));
        params.add(new BasicNameValuePair("question_id", question_id));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        request(context, ApiClient.getService().requestByPaperQuestion(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_question_collect, params),
                paper_id, question_id, App.getAppUserId()),
                observerListener, transformer, false, false, "");
    }

    /**
     * Same shape as deleteWrongQuestion with a different endpoint. The index the presenter keeps
     * for showQuestionCollectDeleted is never passed in.
     */
    public void deleteQuestionCollect(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_question_collect_delete, params), id, App.getAppUserId()),
                observerListener, transformer, true, false, "");
    }

    /**
     * Mirrors loadWrongList value for value; only the endpoint differs.
     */
    public void loadQuestionCollectList(Context context, String current_id, String category_two_id,
                                        String category_three_id, String time, String direction, String practice, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("current_id", current_id));
        params.add(new BasicNameValuePair("category_two_id", category_two_id));
        params.add(new BasicNameValuePair("category_three_id", category_three_id));
        params.add(new BasicNameValuePair("time", time));
        params.add(new BasicNameValuePair("direction", direction));
        params.add(new BasicNameValuePair("practice", practice));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        request(context, ApiClient.getService().navigateQuestion(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_question_collect_list, params),
                current_id, category_two_id, category_three_id, time, direction, practice, App.getAppUserId()),
                observerListener, transformer, true, false, "");
    }

    /**
     * Sends just the id and user id. The presenter parses the reply into a V3AnswerEntity.
     */
    public void searchPaper(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_question_search_paper, params), id, App.getAppUserId()),
                observerListener, transformer, true, false, "");
    }

    /**
     * Same request shape as searchPaper and loadPaperRating; only the endpoint differs.
     */
    public void loadUserPaperList(Context context, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        request(context, ApiClient.getService().requestById(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_user_paper_list, params), id, App.getAppUserId()),
                observerListener, transformer, true, false, "");
    }

    /**
     * time comes before id both in the list and in the arguments to submitTimeForId, so the two
     * orders stay in step.
     */
    public void submitUserPaper(Context context, String time, String id, ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("time", time));
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        request(context, ApiClient.getService().submitTimeForId(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_user_paper_submit, params), time, id, App.getAppUserId()),
                observerListener, transformer, false, false, "");
    }

    /**
     * json is added as one string value exactly as the caller passes it. Nothing here parses or
     * checks it before it goes to resolveUrl and submitPaper.
     */
    public void updateUserPaper(Context context, String time, String user_paper_id, String json, String type,
                                ObservableTransformer<T, T> transformer, BaseObserver observerListener) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("time", time));
        params.add(new BasicNameValuePair("user_paper_id", user_paper_id));
        params.add(new BasicNameValuePair("json", json));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The second flag and the trailing empty string are the same in every call in this class.
        // Only the first flag and the observable vary.
        request(context, ApiClient.getService().submitPaper(ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_user_paper_update, params),
                time, user_paper_id, json, type, App.getAppUserId()),
                observerListener, transformer, false, false, "");
    }

}
