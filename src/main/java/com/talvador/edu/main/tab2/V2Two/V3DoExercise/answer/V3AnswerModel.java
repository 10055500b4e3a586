/*
 * Sends the paper-answer requests named by the ApiClient.Endpoint constants: the user's paper
 * list, rating, progress update, submission, question collecting, wrong and collected question
 * lists, their deletes, and paper search. Each method builds a NameValuePair list from its inputs
 * and appends the current app user id last. ApiClient.resolveUrl then turns that list plus an
 * Endpoint into a URL. The URL and the same values go to an ApiClient service method that returns
 * Observable<String>. That observable is handed to BaseModel.subscribe with the caller's lifecycle
 * transformer and listener. Nothing is returned and no state is kept between calls.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.answer;

import android.content.Context;

import com.talvador.edu.App;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseModel;
import com.talvador.edu.base.ObserverResponseListener;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * As in the exercise model, every request sends its values both as pairs for
 * ApiClient.resolveUrl and as separate service arguments. Keep both lists in the same order.
 */
public class V3AnswerModel<T> extends BaseModel<T> {
    //    用户试卷题目列表
    public void paper_xin_get_user_paper_list(Context context, String id,
                                              ObservableTransformer<T, T> bindLifecycle,
                                              ObserverResponseListener listener) {
        // Only id and the user id go into the pairs, and requestById receives the same two values
        // as trailing arguments in that order.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("id", id));
        pairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // App.getAppUserId() is called again here instead of reusing the pair's value, so the URL
        // and the argument each hold what that call returns at that moment.
        Observable<String> observable = ApiClient.getService().requestById(
                ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_user_paper_list, pairs), id, App.getAppUserId());
        // Pass true as the first flag for the list, rating, delete and search calls, and false for
        // the update, submit and collect calls. The second flag and the empty string are the same
        // in every method of this class.
        subscribe(context, observable, listener, bindLifecycle, true, false, "");
    }

    //    分析
    public void paper_xin_get_paper_rating(Context context, String id,
                                           ObservableTransformer<T, T> bindLifecycle,
                                           ObserverResponseListener listener) {
        // Has the same id-plus-user shape as the paper list request above; only the Endpoint
        // constant passed to resolveUrl tells the two requests apart.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("id", id));
        pairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Observable<String> observable = ApiClient.getService().requestById(
                ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_rating, pairs), id, App.getAppUserId());
        subscribe(context, observable, listener, bindLifecycle, true, false, "");
    }

    //    试卷信息更新 time为时间 user_paper_id为试卷ID json为试卷的答题情况 type为更新的类型
    public void paper_xin_get_user_paper_update(Context context, String time, String user_paper_id,
                                                String json, String type,
                                                ObservableTransformer<T, T> bindLifecycle,
                                                ObserverResponseListener listener) {
        // Argument order is time, user_paper_id, json, type, and the service call below uses the
        // same order.
        List<NameValuePair> pairs = new ArrayList<>();
        // The four inputs are added as given, with no checks. Json travels as one string value, so
        // the caller must serialize the answer state before calling.
        pairs.add(new BasicNameValuePair("time", time));
        pairs.add(new BasicNameValuePair("user_paper_id", user_paper_id));
        pairs.add(new BasicNameValuePair("json", json));
        pairs.add(new BasicNameValuePair("type", type));
        pairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // SubmitPaper takes five trailing values: the four inputs, then the user id, matching the
        // pair list.
        Observable<String> observable = ApiClient.getService().submitPaper(
                ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_user_paper_update, pairs), time, user_paper_id, json, type, App.getAppUserId());
        // Passes false as the first flag, unlike the list and rating requests above.
        subscribe(context, observable, listener, bindLifecycle, false, false, "");
    }

    //    提交答案
    public void paper_xin_get_user_paper_submit(Context context, String time, String id,
                                                ObservableTransformer<T, T> bindLifecycle,
                                                ObserverResponseListener listener) {
        // Submission keys the paper as id, while the update call keys it as user_paper_id, so
        // callers must pass the identifier under the key each endpoint expects.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("time", time));
        pairs.add(new BasicNameValuePair("id", id));
        pairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // SubmitTimeForId receives time, id and the user id, the same order as the pairs.
        Observable<String> observable = ApiClient.getService().submitTimeForId(
                ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_user_paper_submit, pairs), time, id, App.getAppUserId());
        subscribe(context, observable, listener, bindLifecycle, false, false, "");
    }

    //    收藏问题
    public void paper_xin_get_question_collect(Context context, String paper_id, String question_id,
                                               ObservableTransformer<T, T> bindLifecycle,
                                               ObserverResponseListener listener) {
        // Both identifiers are required here, because requestByPaperQuestion takes paper_id and
        // question_id as separate arguments before the user id.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("paper_id", paper_id));
        pairs.add(new BasicNameValuePair("question_id", question_id));
        pairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Observable<String> observable = ApiClient.getService().requestByPaperQuestion(
                ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_question_collect, pairs), paper_id, question_id, App.getAppUserId());
        subscribe(context, observable, listener, bindLifecycle, false, false, "");
    }

    //    错题列表
    public void paper_xin_get_paper_wrong_list(Context context, String current_id, String category_two_id, String category_three_id
            , String time, String direction, String practice,
                                               ObservableTransformer<T, T> bindLifecycle,
                                               ObserverResponseListener listener) {
        // Six navigation values are sent verbatim in this order: current_id, category_two_id,
        // category_three_id, time, direction, practice.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("current_id", current_id));
        pairs.add(new BasicNameValuePair("category_two_id", category_two_id));
        pairs.add(new BasicNameValuePair("category_three_id", category_three_id));
        pairs.add(new BasicNameValuePair("time", time));
        pairs.add(new BasicNameValuePair("direction", direction));
        pairs.add(new BasicNameValuePair("practice", practice));
        pairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // NavigateQuestion is shared with the collected list request below, so changing its
        // parameters changes both calls.
        Observable<String> observable = ApiClient.getService().navigateQuestion(
                ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_wrong_list, pairs), current_id, category_two_id, category_three_id, time, direction, practice, App.getAppUserId());
        // This is a read-style request, so the first flag is true, as in the other list calls.
        subscribe(context, observable, listener, bindLifecycle, true, false, "");
    }

    //    收藏列表
    public void paper_xin_get_question_collect_list(Context context, String current_id, String category_two_id, String category_three_id
            , String time, String direction, String practice,
                                                    ObservableTransformer<T, T> bindLifecycle,
                                                    ObserverResponseListener listener) {
        // Identical to the wrong-list request except for the Endpoint; keep the two pair lists and
        // argument lists in step when the navigation parameters change.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("current_id", current_id));
        pairs.add(new BasicNameValuePair("category_two_id", category_two_id));
        pairs.add(new BasicNameValuePair("category_three_id", category_three_id));
        pairs.add(new BasicNameValuePair("time", time));
        pairs.add(new BasicNameValuePair("direction", direction));
        pairs.add(new BasicNameValuePair("practice", practice));
        pairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The seven values here match the pair list one for one, ending with the user id.
        Observable<String> observable = ApiClient.getService().navigateQuestion(
                ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_question_collect_list, pairs), current_id, category_two_id, category_three_id, time, direction, practice, App.getAppUserId());
        subscribe(context, observable, listener, bindLifecycle, true, false, "");
    }

    //    删除错题
    public void paper_xin_get_paper_wrong_delete_detail(Context context, String id,
                                                        ObservableTransformer<T, T> bindLifecycle,
                                                        ObserverResponseListener listener) {
        // Deleting a wrong question sends a single id.
        List<NameValuePair> pairs = new ArrayList<>();
        // Only the id and the user id identify what is deleted; no paper or category scope is
        // sent.
        pairs.add(new BasicNameValuePair("id", id));
        pairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // Reuses requestById, the same service method as the paper list and rating requests.
        Observable<String> observable = ApiClient.getService().requestById(
                ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_paper_wrong_delete_detail, pairs), id, App.getAppUserId());
        // Unlike the update and collect calls, this delete passes true as the first flag.
        subscribe(context, observable, listener, bindLifecycle, true, false, "");
    }

    //    删除收藏
    public void paper_xin_get_question_collect_delete(Context context, String id,
                                                      ObservableTransformer<T, T> bindLifecycle,
                                                      ObserverResponseListener listener) {
        List<NameValuePair> pairs = new ArrayList<>();
        // Same id-plus-user shape as the wrong-question delete above; the Endpoint constant is the
        // only difference.
        pairs.add(new BasicNameValuePair("id", id));
        pairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Observable<String> observable = ApiClient.getService().requestById(
                ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_question_collect_delete, pairs), id, App.getAppUserId());
        // The flags match the other delete.
        subscribe(context, observable, listener, bindLifecycle, true, false, "");
    }

    //    搜索试卷
    public void paper_xin_get_question_search_paper(Context context, String id,
                                                    ObservableTransformer<T, T> bindLifecycle,
                                                    ObserverResponseListener listener) {
        // The search sends the paper under the key "id".
        List<NameValuePair> pairs = new ArrayList<>();
        // The search takes only this id and the user id, with no text or category filter.
        pairs.add(new BasicNameValuePair("id", id));
        pairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // Reuses requestById as well, so five methods here share that service signature and differ
        // only in Endpoint.
        Observable<String> observable = ApiClient.getService().requestById(
                ApiClient.resolveUrl(ApiClient.Endpoint.paper_xin_get_question_search_paper, pairs), id, App.getAppUserId());
        // Uses the same flags as the list calls.
        subscribe(context, observable, listener, bindLifecycle, true, false, "");
    }
}
