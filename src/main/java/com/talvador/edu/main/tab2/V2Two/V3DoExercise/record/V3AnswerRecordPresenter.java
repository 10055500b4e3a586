/*
 * Connects the answer record view to its model and turns raw responses into view calls. Each
 * request runs under the view's bindLifecycle transformer. On code "0", Gson parses the body into
 * a BaseListEntity of the matching entity type. Category failures of any kind reach the view as
 * null. List failures go to showError: code 2 for a non-"0" code or a JSON parse error, and code 1
 * for any other error.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.record;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.V3DoExerciseEntity;
import com.talvador.edu.entity.V3ErrorCategoryEntity;

import java.lang.reflect.Type;

public class V3AnswerRecordPresenter extends V3AnswerRecordContract.Presenter {
    /**
     * A raw type, so the model's generic T is unchecked when view.bindLifecycle() is passed in.
     */
    private V3AnswerRecordModel model;
    private Context context;

    public V3AnswerRecordPresenter(Context context) {
        this.model = new V3AnswerRecordModel();
        this.context = context;
    }

    @Override
    public void paper_xin_get_paper_submit_category(String status) {
        // view is read here without a null check, so call this only while a view is attached.
        model.paper_xin_get_paper_submit_category(context, status, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String object) {
                // The response can arrive after the view has detached, so each callback checks
                // view before using it.
                if (view != null) {
                    if (getCode(object).equals("0")) {
                        // The anonymous TypeToken subclass keeps the generic element type at
                        // runtime, so Gson can build V3ErrorCategoryEntity items rather than plain
                        // maps.
                        Type type = new TypeToken<BaseListEntity<V3ErrorCategoryEntity>>() {
                        }.getType();
                        BaseListEntity bean = (BaseListEntity) getObject(object, type);
                        view.paper_xin_get_paper_submit_category(bean);
                    } else {
                        // Category failures reach the view as a null list, not through showError.
                        view.paper_xin_get_paper_submit_category(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // Any failure, including a parse failure, is reported the same way as a
                    // non-"0" code.
                    view.paper_xin_get_paper_submit_category(null);
                }
            }
        });
    }

    @Override
    public void paper_xin_get_paper_submit_list(String time,
                                                String category_two_id,
                                                String category_three_id,
                                                String page_no) {
        // view.bindLifecycle() is read before the request starts, so a view must be attached.
        model.paper_xin_get_paper_submit_list(context, time, category_two_id, category_three_id, page_no, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String object) {
                if (view != null) {
                    if (getCode(object).equals("0")) {
                        Type type = new TypeToken<BaseListEntity<V3DoExerciseEntity>>() {
                        }.getType();
                        BaseListEntity bean = (BaseListEntity) getObject(object, type);
                        view.paper_xin_get_paper_submit_list(bean);
                    } else {
                        // A server-side failure code shares error code 2 with a malformed response
                        // body.
                        view.showError(2);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // Only JsonSyntaxException maps to 2; network and every other error map to 1.
                    if (e instanceof JsonSyntaxException) {
                        view.showError(2);
                    } else {
                        view.showError(1);
                    }
                }
            }
        });
    }
}
