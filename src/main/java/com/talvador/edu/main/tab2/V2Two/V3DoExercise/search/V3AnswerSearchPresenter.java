/*
 * Runs question searches for the view and converts the reply. The model request is bound to the
 * view's lifecycle. A code of "0" is parsed by Gson into a BaseListEntity of V3DoExerciseEntity
 * and passed to the view. Both a non-"0" code and a failed request reach the view as null.
 */
package com.talvador.edu.main.tab2.V2Two.V3DoExercise.search;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.ObserverResponseListener;
import com.talvador.edu.entity.V3DoExerciseEntity;

import java.lang.reflect.Type;

public class V3AnswerSearchPresenter extends V3AnswerSearchContract.Presenter {
    private V3AnswerSearchModel model;
    private Context context;

    public V3AnswerSearchPresenter(Context context) {
        this.model = new V3AnswerSearchModel();
        this.context = context;
    }

    @Override
    public void paper_xin_get_question_search(String title, String page_no) {
        // Reads view.bindLifecycle() directly, so a view must be attached when this is called.
        model.paper_xin_get_question_search(context, title, page_no, view.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String object) {
                // The reply may arrive after the view detaches, so view is checked before use.
                if (view != null) {
                    if (getCode(object).equals("0")) {
                        // The TypeToken subclass keeps the element type at runtime so Gson builds
                        // V3DoExerciseEntity items.
                        Type type = new TypeToken<BaseListEntity<V3DoExerciseEntity>>() {
                        }.getType();
                        BaseListEntity bean = (BaseListEntity) getObject(object, type);
                        view.paper_xin_get_question_search(bean);
                    } else {
                        // The view must treat null as a failed search, because no separate error
                        // call is made.
                        view.paper_xin_get_question_search(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // Network and parse errors alike are reported as null, the same as a non-"0"
                    // code.
                    view.paper_xin_get_question_search(null);
                }
            }
        });
    }
}
