/*
 * Presenter for the answer screen that turns view requests into model calls and model replies into
 * view callbacks. Each public method forwards its arguments, the stored context and the view's
 * lifecycle binding to the matching V3AnswerModel method, along with an ObserverResponseListener
 * that handles the raw string reply. A reply counts as success only when getCode returns exactly
 * "0". On success, the payload from getData is either parsed with Gson into V3AnswerEntity or
 * NumEntity, or some of the call's own arguments are handed back. Otherwise the text from
 * getMessage is shown as a short toast. The view must be attached before any request starts,
 * because bindLifecycle is read from it right away.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.answer;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.NumEntity;
import com.talvador.edu.entity.V3AnswerEntity;
import com.talvador.edu.utils.CustomToastUtils;

public class V3AnswerPresenter extends V3AnswerContract.Presenter {
    /**
     * A single model instance serves every request made through this presenter.
     */
    private V3AnswerModel model = new V3AnswerModel();
    /**
     * Kept for the presenter's lifetime and passed into every model call.
     */
    private Context context;

    public V3AnswerPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void paper_xin_get_user_paper_list(String id) {
        // Loads a user paper by id, and the reply data is parsed into a V3AnswerEntity.
        model.paper_xin_get_user_paper_list(context, id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String object) {
                // The view is checked again here because the reply arrives later and the view may
                // be gone by then. TextUtils.equals also copes with a null code, which then falls
                // through to the toast branch.
                if (view!=null && TextUtils.equals(getCode(object),"0")){
                    V3AnswerEntity entity = new Gson().fromJson(getData(object), V3AnswerEntity.class);
                    view.paper_xin_get_user_paper_list(entity);
                }else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            // Failures here are dropped with no toast and no view callback, so the view hears
            // nothing back.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void paper_xin_get_paper_rating(String id) {
        // Same flow as the paper list, but the parsed entity goes to the rating callback.
        model.paper_xin_get_paper_rating(context, id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String object) {
                if (view!=null && TextUtils.equals(getCode(object),"0")){
                    V3AnswerEntity entity = new Gson().fromJson(getData(object), V3AnswerEntity.class);
                    view.paper_xin_get_paper_rating(entity);
                }else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void paper_xin_get_user_paper_update(String time, String user_paper_id, String json, String type, boolean is_jiaojuan) {
        // Saves answers; is_jiaojuan is not sent to the model, only returned unchanged to the view
        // with every outcome.
        model.paper_xin_get_user_paper_update(context,time,user_paper_id, json,type, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String object) {
                if (view!=null && TextUtils.equals(getCode(object),"0")){
                    // The outcome is a string flag: "0" on success, and "1" for both a failing
                    // code and a thrown error.
                    view.paper_xin_get_user_paper_update("0",is_jiaojuan);
                }else {
                    if (view!=null) {
                        view.paper_xin_get_user_paper_update("1",is_jiaojuan);
                    }
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            // Unlike the read requests, a failure here still reaches the view with "1", and the
            // exception message is toasted.
            @Override
            public void onError(Throwable e) {
                if (view!=null) {
                    view.paper_xin_get_user_paper_update("1",is_jiaojuan);
                }
                CustomToastUtils.showShortToast(e.getMessage());
            }
        });
    }

    @Override
    public void paper_xin_get_user_paper_submit(String time, String id) {
        // Submits the paper; success passes no data to the view, only the callback.
        model.paper_xin_get_user_paper_submit(context, time, id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String object) {
                if (view!=null && TextUtils.equals(getCode(object),"0")){
                    view.paper_xin_get_user_paper_submit();
                }else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage());
            }
        });
    }

    @Override
    public void paper_xin_get_question_collect(String paper_id, String question_id) {

        // Sends the collect request for one question, and the reply data is parsed as a NumEntity.
        model.paper_xin_get_question_collect(context, paper_id, question_id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String object) {
                if (view!=null && TextUtils.equals(getCode(object),"0")){
                    NumEntity entity = new Gson().fromJson(getData(object), NumEntity.class);
                    view.paper_xin_get_question_collect(entity);
                }else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomToastUtils.showShortToast(e.getMessage());
            }
        });
    }

    @Override
    public void paper_xin_get_paper_wrong_list(String current_id, String category_two_id,String category_three_id,String time,String direction, String practice) {
        // Fetches the wrong-answer list; all six filter strings pass to the model unchanged, and
        // the parsed entity goes to the view.
        model.paper_xin_get_paper_wrong_list(context, current_id, category_two_id,category_three_id,time,direction,practice, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String object) {
                if (view!=null && TextUtils.equals(getCode(object),"0")){
                    V3AnswerEntity entity = new Gson().fromJson(getData(object), V3AnswerEntity.class);
                    view.paper_xin_get_paper_wrong_list(entity);
                }else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void paper_xin_get_question_collect_list(String current_id, String category_two_id, String category_three_id, String time, String direction, String practice) {
        // Same filters and flow as the wrong list, with the result delivered to the
        // collected-question callback.
        model.paper_xin_get_question_collect_list(context, current_id, category_two_id,category_three_id,time,direction,practice, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String object) {
                if (view!=null && TextUtils.equals(getCode(object),"0")){
                    V3AnswerEntity entity = new Gson().fromJson(getData(object), V3AnswerEntity.class);
                    view.paper_xin_get_question_collect_list(entity);
                }else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void paper_xin_get_paper_wrong_delete_detail(String id, int position) {
        // The position is not sent to the model. It is handed back unchanged on success so the
        // view can act on the item at that index.
        model.paper_xin_get_paper_wrong_delete_detail(context, id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String object) {
                if (view!=null && TextUtils.equals(getCode(object),"0")){
                    view.paper_xin_get_paper_wrong_delete_detail(position);
                }else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            // Errors are ignored, so after a failed delete the view gets no callback and its list
            // stays as it was.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void paper_xin_get_question_collect_delete(String id, int position) {
        // Same pattern as the wrong-answer delete: the id goes to the model and the position comes
        // back only on success.
        model.paper_xin_get_question_collect_delete(context, id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String object) {
                if (view!=null && TextUtils.equals(getCode(object),"0")){
                    view.paper_xin_get_question_collect_delete(position);
                }else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void paper_xin_get_question_search_paper(String id) {
        // Loads a paper through the search request and reuses V3AnswerEntity for its data.
        model.paper_xin_get_question_search_paper(context, id, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String object) {
                if (view!=null && TextUtils.equals(getCode(object),"0")){
                    V3AnswerEntity entity = new Gson().fromJson(getData(object), V3AnswerEntity.class);
                    view.paper_xin_get_question_search_paper(entity);
                }else {
                    CustomToastUtils.showShortToast(getMessage(object));
                }
            }

            // As with the other read requests, a thrown error is dropped without a toast.
            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
